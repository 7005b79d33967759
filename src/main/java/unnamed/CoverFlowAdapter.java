/*
 * Supplies the cover flow with one bordered 200 by 200 image view per audio item, with its image
 * URL handed to ImageLoader. getItem and getItemId both return the position, so callers map a
 * selection back through their own list.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import at.technikum.mti.fancycoverflow.FancyCoverFlow.LayoutParams;

import com.jaltano.mukunda.R;

import java.util.ArrayList;

public class CoverFlowAdapter extends CoverFlowAdapterBase
{
	private final Context context;

	ArrayList<AudioItem> MyArr;
	public ImageLoader imageLoader;

	/** constructor */

	public CoverFlowAdapter(Context context, ArrayList<AudioItem> myarr)
	{
		this.context = context;
		this.MyArr = myarr;

		imageLoader = new ImageLoader(this.context);
	}

	/** (non-Javadoc)
	 ** @see android.widget.Adapter#getCount() */

	@Override
	public int getCount()
	{
		// The list must be non-null, because a null list throws here.
		return MyArr.size();
	}

	/** (non-Javadoc) @see android.widget.Adapter#getItem(int) */

	@Override
	public Object getItem(int position)
	{
		// Returns the boxed position, not the AudioItem.
		return position;
	}

	/** (non-Javadoc) @see android.widget.Adapter#getItemId(int) */

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getCoverFlowItem(int position, View convertView, ViewGroup parent)
	{
		// A new view is built on every call; convertView is ignored, so views are not recycled.
		ImageView imageView = new ImageView(context);
		try
		{
			LayoutParams params = new LayoutParams(200, 200);

			imageView.setLayoutParams(params);
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

			imageView.setBackgroundResource(R.drawable.border_video);

			imageLoader.displayImage(MyArr.get(
					position).getImageUrl(), imageView);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return imageView;

	}
}
