/*
 * Binds the song list to rows, one title per row, reusing the row views the ListView hands back.
 * Each row gets its click listener once, when it is inflated, and gets its id again on every bind.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaltano.mukunda.R;

import java.util.ArrayList;

/** The home's list of songs. A row tap opens RingToneAct for that row's song. */
public class RingToneAdapter extends BaseAdapter
{
	Context context;
	ArrayList<AudioItem> MyArr;

	public RingToneAdapter(Context context, ArrayList<AudioItem> myarr)
	{
		this.context = context;
		this.MyArr = myarr;
	}

	@Override
	public int getCount()
	{
		return MyArr.size();
	}

	@Override
	public Object getItem(int position)
	{
		return MyArr.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Views are updated on every call, not only on inflation. A recycled row now shown at
		// position 7 gets id 7 and that song's title.
		if (convertView == null)
		{
			// The layout's root must be a TextView, because the whole row is cast to one below.
			convertView = LayoutInflater.from(context).inflate(R.layout.ringtone_row, parent, false);
			// One listener per inflated row. Recycled rows keep theirs, so only the id has to
			// change.
			convertView.setOnClickListener(new RingToneClickListener(this));
		}
		// RingToneClickListener sends the view id as the song's position.
		convertView.setId(position);
		((TextView) convertView).setText(MyArr.get(position).getTitle());
		return convertView;
	}
}
