package com.google.android.gcm;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the push service's registrar (not served here): a plain stand-in that calls no
 * server. register makes a registration id once on the device and keeps it in the preferences.
 */
public final class GCMRegistrar
{
	private static final String KEY = "gcm_registration_id";

	public static String getRegistrationId(Context context)
	{
		return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY, "");
	}

	/**
	 * Unlike the GCM library, no server is asked; a random UUID is stored at once.
	 */
	public static void register(Context context, String senderId)
	{
		if (getRegistrationId(context).equals(""))
		{
			PreferenceManager.getDefaultSharedPreferences(context).edit()
					.putString(KEY, UUID.randomUUID().toString()).commit();
		}
	}

	public static void onDestroy(Context context)
	{
		Log.i("GCMRegistrar", "released " + context.getClass().getSimpleName());
	}
}
