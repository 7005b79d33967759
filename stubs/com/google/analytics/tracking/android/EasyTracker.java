package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the analytics service's tracker (not served here): a plain stand-in that logs
 * each hit under the tag "EasyTracker" and sends nothing anywhere.
 */
public class EasyTracker
{
	private static EasyTracker instance;

	public static synchronized EasyTracker getInstance(Context context)
	{
		if (instance == null) instance = new EasyTracker();
		return instance;
	}

	public void activityStart(Activity activity)
	{
		Log.i("EasyTracker", "activityStart " + activity.getClass().getSimpleName());
	}

	public void activityStop(Activity activity)
	{
		Log.i("EasyTracker", "activityStop " + activity.getClass().getSimpleName());
	}

	public void send(Map<String, String> hit)
	{
		// Only logs the hit; the library sends it to Google Analytics.
		Log.i("EasyTracker", "send " + hit);
	}
}
