/*
 * Runs AboutUsAct under Robolectric and checks the logo dialog. The positive button should start
 * an ACTION_VIEW intent for website_url, log an EasyTracker event and close the dialog. The
 * negative button should close it and start nothing. With Device.networkDown called first, the
 * positive button should instead leave a second dialog showing and start nothing.
 */
package com.jaltano.mukunda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActTest {

	/**
	 * Clicks the logo, presses the given button of the dialog that opens, and idles the main
	 * looper so posted work has run before the caller checks. Fails if the dialog did not show.
	 */
	static AlertDialog tapLogoThen(AboutUsAct screen, int button) {
		screen.findViewById(R.id.ximgvwLogo).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void theLogoDialogOpensTheWebsiteOrCloses() {
		AboutUsAct screen = Robolectric.buildActivity(AboutUsAct.class).setup().get();
		AlertDialog dialog = tapLogoThen(screen, DialogInterface.BUTTON_POSITIVE);
		Intent website = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, website.getAction());
		assertEquals(screen.getString(R.string.website_url), website.getDataString());
		List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("EasyTracker");
		// Looks only at the newest EasyTracker log line, so earlier events do not matter.
		assertTrue(hits.get(hits.size() - 1).msg.contains("label=Examplesoft Logo clicked"));
		assertFalse(dialog.isShowing());

		assertFalse(tapLogoThen(screen, DialogInterface.BUTTON_NEGATIVE).isShowing());
		// getNextStartedActivity already consumed the website intent above, so null here means the
		// negative button started nothing.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void showsTheNetworkAlertOffline() {
		Device.networkDown();
		AboutUsAct screen = Robolectric.buildActivity(AboutUsAct.class).setup().get();
		AlertDialog dialog = tapLogoThen(screen, DialogInterface.BUTTON_POSITIVE);
		// The latest dialog must be a new one rather than the logo dialog, and it must be showing.
		assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}
}
