package com.pushnotification.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the push library's message receiver (not served here): a plain stand-in; no push
 * message ever arrives, and one that did would only be logged.
 */
public class GCMReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		Log.i("GCMReceiver", "push message " + intent.getExtras());
	}
}
