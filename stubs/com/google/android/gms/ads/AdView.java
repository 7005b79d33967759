package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad service's banner view (not served here): a plain stand-in that never loads
 * an ad. Each request is answered, after the caller's current step, with "no fill".
 */
public class AdView extends FrameLayout
{
	private AdListener adListener;

	public AdView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setAdListener(AdListener listener)
	{
		adListener = listener;
	}

	/**
	 * Unlike the real AdView, no ad is ever requested; every load reports no fill.
	 */
	public void loadAd(AdRequest request)
	{
		post(new Runnable()
		{
			@Override
			public void run()
			{
				if (adListener != null) adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
			}
		});
	}
}
