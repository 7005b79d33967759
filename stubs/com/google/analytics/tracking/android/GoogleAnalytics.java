package com.google.analytics.tracking.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service's entry point (not served here): a plain stand-in whose one
 * tracker is EasyTracker's, which logs each hit.
 */
public class GoogleAnalytics
{
	private final Context context;

	private GoogleAnalytics(Context context)
	{
		this.context = context;
	}

	public static GoogleAnalytics getInstance(Context context)
	{
		// Returns a new object on every call; the library returns one shared instance.
		return new GoogleAnalytics(context);
	}

	public EasyTracker getTracker(String trackingId)
	{
		Log.i("EasyTracker", "tracking id " + trackingId);
		return EasyTracker.getInstance(context);
	}
}
