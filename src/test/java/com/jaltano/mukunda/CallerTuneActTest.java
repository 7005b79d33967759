/*
 * Tests the caller-tune screen, which lists carriers in a popup and starts an SMS intent built
 * from the picked carrier's number and message. open() fills the static CallerTuneAct.callerTunes
 * before building the activity, because the screen reads its tunes from that field. Of the four
 * entries, two are complete, one has no number and one has no message. Each test clicks the
 * carrier field, picks from the popup list, then presses the activate button, in that order.
 */
package com.jaltano.mukunda;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import unnamed.CallerTune;

@RunWith(RobolectricTestRunner.class)
public class CallerTuneActTest {

	/**
	 * Builds one tune from the three fields the screen reads; an empty number or an empty message
	 * makes the tune unusable.
	 */
	static CallerTune tune(String operator, String number, String message) {
		CallerTune tune = new CallerTune();
		tune.setOperator(operator);
		tune.setNumber(number);
		tune.setMessage(message);
		return tune;
	}

	static CallerTuneAct open() {
		CallerTuneAct.callerTunes = new ArrayList<CallerTune>(asList(tune("Airtel", "543211", "CT 101"),
				tune("Vodafone", "56789", "CT 5101"), tune("NoNumber", "", "CT 1"), tune("NoMessage", "1", "")));
		return Robolectric.buildActivity(CallerTuneAct.class, new Intent().putExtra("position", 0)).setup().get();
	}

	@Test
	public void opensTheSmsRequestOfThePickedCarrier() {
		CallerTuneAct screen = open();
		screen.findViewById(R.id.xedttxtCarrier).performClick();
		assertTrue(screen.carrierPopup.isShowing());
		assertEquals("Vodafone", screen.popupList.getAdapter().getItem(1));
		// Position 1 picks the second carrier, whose name must then fill the carrier field.
		screen.popupList.performItemClick(null, 1, 1);
		assertEquals("Vodafone", ((TextView) screen.findViewById(R.id.xedttxtCarrier)).getText().toString());

		screen.findViewById(R.id.xbtnvwActivateButton).performClick();
		Intent sms = shadowOf(screen).getNextStartedActivity();
		// The number becomes the sms: URI and the message becomes the sms_body extra; after
		// starting it, the screen finishes.
		assertEquals("sms:56789", sms.getDataString());
		assertEquals("CT 5101", sms.getStringExtra("sms_body"));
		assertTrue(screen.isFinishing());
		// The tracker's last log line must name the picked carrier as the action.
		List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("EasyTracker");
		assertTrue(hits.get(hits.size() - 1).msg.contains("action=Vodafone, label=Caller tune set"));
	}

	@Test
	public void asksForACarrierFirstThenForItsNumberAndMessage() {
		CallerTuneAct screen = open();
		// With no carrier picked, the activate button only warns.
		screen.findViewById(R.id.xbtnvwActivateButton).performClick();
		assertEquals("Please select service provider.", ShadowToast.getTextOfLatestToast());
		// Positions 2 and 3 are the entries with an empty number and an empty message; each must
		// give the unavailable toast and start nothing.
		for (int position = 2; position <= 3; position++) {
			ShadowToast.reset();
			screen.findViewById(R.id.xedttxtCarrier).performClick();
			screen.popupList.performItemClick(null, position, position);
			screen.findViewById(R.id.xbtnvwActivateButton).performClick();
			assertEquals("Callertune Unavailable. Please try later.", ShadowToast.getTextOfLatestToast());
		}
		assertNull(shadowOf(screen).getNextStartedActivity());
		// A tap on the root layout closes the screen.
		screen.findViewById(R.id.xlinlayParentRoot).performClick();
		assertTrue(screen.isFinishing());
	}
}
