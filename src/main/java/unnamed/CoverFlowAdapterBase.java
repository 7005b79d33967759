/*
 * Routes BaseAdapter.getView to getCoverFlowItem, so a subclass builds each cover's view there.
 * The subclass still supplies getCount, getItem and getItemId itself.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/** Adapter of a cover flow: each cover's view comes from getCoverFlowItem. */
public abstract class CoverFlowAdapterBase extends BaseAdapter
{
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		return getCoverFlowItem(position, convertView, parent);
	}

	public abstract View getCoverFlowItem(int position, View convertView, ViewGroup parent);
}
