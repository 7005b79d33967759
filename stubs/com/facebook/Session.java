package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the Facebook sign-in session (the sign-in service is not rebuilt here): a plain
 * stand-in that signs nobody in. It keeps the post it was opened for; a login result handed to it
 * never opens it, so nothing is ever posted.
 */
public class Session
{
	private static Session activeSession;
	private final Bundle post;

	private Session(Bundle post)
	{
		this.post = post;
	}

	public static Session openActiveSession(Activity activity, Bundle post)
	{
		activeSession = new Session(post);
		Log.i("Session", "login asked by " + activity.getClass().getSimpleName() + " to post " + post);
		return activeSession;
	}

	public static Session getActiveSession()
	{
		return activeSession;
	}

	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data)
	{
		// Always returns false and opens nothing; the SDK's session processes the login result.
		Log.i("Session", "login result " + resultCode + ": nobody signed in");
		return false;
	}
}
