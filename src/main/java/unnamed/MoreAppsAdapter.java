/*
 * Shows the name of each MoreAppItem in a recycled list row, caching the row's TextView in a
 * holder stored as the view's tag.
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

public class MoreAppsAdapter extends BaseAdapter
{

	// Declare Variables
	Context context;
	LayoutInflater inflater;

	ArrayList<MoreAppItem> MyArr;

	/** constructor */

	public MoreAppsAdapter(Context context, ArrayList<MoreAppItem> myarr)
	{
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.MyArr = myarr;
	}

	@Override
	public int getCount()
	{
		// A null list counts as zero rows, so getItem and getView are not called for it.
		return ((MyArr != null) ? MyArr.size() : 0);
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
		final MoreAppsRowHolder holder;
		// Inflation happens only when no recycled row is offered; reused rows get their holder
		// back from the tag.
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.listitem, null);
			holder = new MoreAppsRowHolder(this);
			holder.appName = (TextView) convertView.findViewById(R.id.xtxtvwMoreapps);
			convertView.setTag(holder);
		}
		else
		{
			holder = (MoreAppsRowHolder) convertView.getTag();
		}
		// Text is set on every call because a recycled row still shows the previous item's name.
		holder.appName.setText(MyArr.get(position).getName());
		return convertView;
	}
}
