/*
 * Looks up the URL in a static map shared by every loader. A hit is set on the view at once. A
 * miss starts a thread that downloads and decodes the image, stores it, and sets it on the view on
 * the UI thread. The context must be an Activity for that last step.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads an image from its URL into an ImageView off the main thread. Loaded images are kept, so
 * views made again for the same URL show it at once.
 */
public class ImageLoader
{
	/**
	 * Synchronized, because download threads write to it while the UI thread reads it.
	 */
	static final Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	final Context context;

	public ImageLoader(Context context)
	{
		this.context = context;
	}

	public void displayImage(final String url, final ImageView imageView)
	{
		Bitmap cached = cache.get(url);
		if (cached != null)
		{
			imageView.setImageBitmap(cached);
			return;
		}
		new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					InputStream stream = new URL(url).openStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(stream);
					stream.close();
					// Data that does not decode is neither cached nor shown, so a later call tries
					// the URL again.
					if (bitmap == null) return;
					cache.put(url, bitmap);
					((Activity) context).runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							imageView.setImageBitmap(bitmap);
						}
					});
				}
				catch (Exception e)
				{
					// Any failure, including a context that is not an Activity, leaves the view as
					// it was.
					e.printStackTrace();
				}
			}
		}.start();
	}
}
