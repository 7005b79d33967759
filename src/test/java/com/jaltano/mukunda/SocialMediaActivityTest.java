/*
 * Tests the share screen, built from a BundleToShare bundle like the one the home screen's share
 * button sends. Online, the mail and messaging intents must end with the share URL. The
 * social-network icon opens a Session, which logs the post and never signs in, and the last icon
 * only shows a toast. Offline, every icon shows an alert instead and starts nothing.
 */
package com.jaltano.mukunda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SocialMediaActivityTest {
	/**
	 * The share URL that every shared text must end with.
	 */
	static final String LINK = "http://127.0.0.1:8765/#102";

	static SocialMediaActivity open() {
		Bundle song = new Bundle();
		song.putString("title", "Madhava Murari");
		song.putString("description", "A song of the evening.");
		song.putString("shareUrl", LINK);
		song.putString("imageUrl", "http://127.0.0.1:8765/covers/2.png");
		return Robolectric.buildActivity(SocialMediaActivity.class, new Intent().putExtra("BundleToShare", song)).setup().get();
	}

	@Test
	public void sharesTheSongThroughEachNetwork() {
		SocialMediaActivity screen = open();
		screen.findViewById(R.id.ximgvwEmail).performClick();
		Intent email = shadowOf(screen).getNextStartedActivity();
		assertEquals("Madhava Murari", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).endsWith(LINK));

		screen.findViewById(R.id.ximgvwWhatsApp).performClick();
		Intent whatsApp = shadowOf(screen).getNextStartedActivity();
		// The package is set, so the intent goes straight to that app instead of a chooser.
		assertEquals("com.whatsapp", whatsApp.getPackage());
		assertTrue(whatsApp.getStringExtra(Intent.EXTRA_TEXT).endsWith(LINK));

		screen.findViewById(R.id.ximgvwFacebook).performClick();
		// The Session log line records the post the session was opened for, which must contain the
		// link.
		assertTrue(ShadowLog.getLogsForTag("Session").get(0).msg.contains("link=" + LINK));
		// Hands a login result back with result code 0; the session must log that nobody signed
		// in.
		shadowOf(screen).callOnActivityResult(64206, 0, null);
		assertTrue(ShadowLog.getLogsForTag("Session").get(1).msg.contains("nobody signed in"));

		screen.findViewById(R.id.ximgvwTwitter).performClick();
		assertEquals("Temporarily out of service", ShadowToast.getTextOfLatestToast());
		// A tap on the outer layout closes the screen.
		screen.findViewById(R.id.xlinlayShareAct).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void showsTheNetworkAlertOffline() {
		Device.networkDown();
		SocialMediaActivity screen = open();
		for (int icon : new int[] { R.id.ximgvwEmail, R.id.ximgvwWhatsApp, R.id.ximgvwFacebook }) {
			// Reset so that the check sees this icon's dialog and not the previous one.
			ShadowAlertDialog.reset();
			screen.findViewById(icon).performClick();
			assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		}
		assertNull(shadowOf(screen).getNextStartedActivity());
		// Offline, no session may be opened.
		assertTrue(ShadowLog.getLogsForTag("Session").isEmpty());
	}
}
