package com.google.android.gms.ads;

/** Stand-in for the ad service's listener (not served here): hears what the ad stand-in answers. */
public abstract class AdListener
{
	/**
	 * Only this failure callback exists, unlike the real listener.
	 */
	public void onAdFailedToLoad(int errorCode)
	{
	}
}
