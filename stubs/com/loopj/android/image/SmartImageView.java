package com.loopj.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Small working replacement for the smart image view (not served here): an ImageView whose
 * setImageUrl loads that URL's image off the main thread and shows it.
 */
public class SmartImageView extends ImageView
{
	public SmartImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * Unlike the library, each call starts a new thread, nothing is cached, and failures only
	 * print a stack trace.
	 */
	public void setImageUrl(final String url)
	{
		setTag(url);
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
					post(new Runnable()
					{
						@Override
						public void run()
						{
							// A recycled row may have been given another URL meanwhile.
							if (url.equals(getTag())) setImageBitmap(bitmap);
						}
					});
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}.start();
	}
}
