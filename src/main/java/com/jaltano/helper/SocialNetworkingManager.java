/*
 * Turns the share bundle into one share action for the chosen network. Facebook goes through a
 * session opened with a post bundle. Email and WhatsApp send an ACTION_SEND intent carrying the
 * description and the link. A missing bundle key gives null, and string concatenation turns it
 * into the text "null" in shareText.
 */
package com.jaltano.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.Session;

/**
 * Shares a song through one network. The bundle holds its "title", "description", "shareUrl" and
 * "imageUrl".
 */
public class SocialNetworkingManager
{
	public enum SocialNetworkType
	{
		FACEBOOK, EMAIL, WHATSAPP
	}

	final Activity activity;
	final SocialNetworkType networkType;
	final Bundle shareBundle;

	public SocialNetworkingManager(Activity activity, SocialNetworkType networkType, Bundle shareBundle)
	{
		this.activity = activity;
		this.networkType = networkType;
		this.shareBundle = shareBundle;
	}

	/**
	 * The description and the link are joined by a newline to form the text of both intents.
	 */
	private String shareText()
	{
		return shareBundle.getString("description") + "\n" + shareBundle.getString("shareUrl");
	}

	public void shareWithSelectedNetwork()
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		switch (networkType)
		{
			case FACEBOOK:
				// The post is made once the login that opening the session starts has signed in.
				Bundle post = new Bundle();
				post.putString("name", shareBundle.getString("title"));
				post.putString("description", shareBundle.getString("description"));
				post.putString("link", shareBundle.getString("shareUrl"));
				post.putString("picture", shareBundle.getString("imageUrl"));
				Session.openActiveSession(activity, post);
				// Returns before the intent is sent, so the Facebook path never uses EXTRA_TEXT.
				return;
			case EMAIL:
				// The rfc822 type marks the intent as a mail message; only this case sets a
				// subject.
				intent.setType("message/rfc822");
				intent.putExtra(Intent.EXTRA_SUBJECT, shareBundle.getString("title"));
				break;
			case WHATSAPP:
				intent.setType("text/plain");
				// Because the intent names one package, startActivity throws
				// ActivityNotFoundException when WhatsApp is not installed.
				intent.setPackage("com.whatsapp");
				break;
		}
		intent.putExtra(Intent.EXTRA_TEXT, shareText());
		activity.startActivity(intent);
	}
}
