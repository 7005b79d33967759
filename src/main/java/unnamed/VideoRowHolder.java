/*
 * Holds one video row's title and thumbnail views so VideoListAdapter can reuse them through the
 * row's tag.
 */
package unnamed;

import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

class VideoRowHolder
{

	TextView title;
	final VideoListAdapter adptr;
	SmartImageView thumbnail;

	VideoRowHolder(VideoListAdapter c)
	{
		adptr = c;
	}
}
