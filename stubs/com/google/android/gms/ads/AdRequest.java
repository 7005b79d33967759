package com.google.android.gms.ads;

/** Stand-in for the ad service's request (not served here): a plain stand-in that asks for nothing. */
public class AdRequest
{
	public static final int ERROR_CODE_NO_FILL = 3;

	public static class Builder
	{
		public AdRequest build()
		{
			return new AdRequest();
		}
	}
}
