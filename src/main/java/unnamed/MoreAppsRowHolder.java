/*
 * Keeps a row's name view together with the adapter that made the row.
 */
package unnamed;

import android.widget.TextView;

/**
 * Cached views of one More apps row, kept as the row view's tag.
 */
class MoreAppsRowHolder
{
	TextView appName;
	final MoreAppsAdapter adptr;

	MoreAppsRowHolder(MoreAppsAdapter c)
	{
		adptr = c;
	}
}
