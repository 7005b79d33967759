package com.pushnotification.android;

import android.content.Context;

import com.google.android.gcm.GCMRegistrar;

/**
 * Stand-in for the push library's device registration (not served here): a plain stand-in that
 * takes the id that the GCM stand-in makes once on the device and keeps.
 */
public class UserRegistration
{
	public static String regId = "";

	public void doPushNotifiacationProcess(Context context)
	{
		GCMRegistrar.register(context, "SENDER_ID");
		regId = GCMRegistrar.getRegistrationId(context);
	}
}
