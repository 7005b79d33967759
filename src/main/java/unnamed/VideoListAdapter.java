/*
 * Shows MediaItem lists as rows with a thumbnail and three lines of text, reusing row views
 * through a VideoRowHolder kept in each view's tag. The items are the kind produced by the video
 * and lyrics parsers.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaltano.mukunda.R;
import com.loopj.android.image.SmartImageView;

import java.util.ArrayList;

/** This class is a custom ListAdapters that adapt an array of objects into a list of rows */
public class VideoListAdapter extends BaseAdapter
{
	ArrayList<MediaItem> MyArr;
	Context context;
	LayoutInflater inflater;

	/** constructor */

	public VideoListAdapter(Context context, ArrayList<MediaItem> myarr)
	{
		this.context = context;
		this.MyArr = myarr;
		inflater = LayoutInflater.from(context);
	}

	/** (non-Javadoc) @see android.widget.Adapter#getCount() */

	@Override
	public int getCount()
	{
		// Unlike MoreAppsAdapter, there is no null check, so the list passed to the constructor
		// must not be null.
		return MyArr.size();
	}

	/** (non-Javadoc) @see android.widget.Adapter#getItem(int) */

	@Override
	public Object getItem(int position)
	{
		return MyArr.get(position);
	}

	/** (non-Javadoc) @see android.widget.Adapter#getItemId(int) */

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	/** (non-Javadoc) @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup) */

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		VideoRowHolder holder = null;

		// Views are looked up only when a new row is inflated; reused rows take their holder from
		// the tag.
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.video_and_lyrics_row, null);

			holder = new VideoRowHolder(this);

			holder.thumbnail = (SmartImageView) convertView.findViewById(R.id.ximgvwVideoThumb);
			holder.title = (TextView) convertView.findViewById(R.id.xtxtvwVideoName);

			convertView.setTag(holder);

		}
		else
		{
			holder = (VideoRowHolder) convertView.getTag();
		}
		// The image URL is set on every call so a recycled row does not keep another item's
		// thumbnail.
		holder.thumbnail.setImageUrl(MyArr.get(position).getThumbnailUrl());
		// Example: title "Song", artist "Ann" and description "Live" give the three lines "Song",
		// "Artist: Ann" and "Live".
		holder.title.setText(MyArr.get(position).getTitle() + "\n" + "Artist: " + MyArr.get(position).getArtist() + "\n"
				+ MyArr.get(position).getDescription());

		return convertView;
	}
}
