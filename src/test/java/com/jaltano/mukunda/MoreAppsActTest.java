/*
 * Checks that the more-apps screen rebuilds its list from parcelled items and opens the store page
 * of a tapped app. The intent is written to a Parcel and read back before the activity gets it, so
 * MoreAppItem must survive parcelling as it does between real activities. The items are parsed
 * from the bundled asset, so the expected names follow that file.
 */
package com.jaltano.mukunda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ContentXmlParser;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsActTest {

	@Test
	public void listsTheAppsSentAsParcelsAndOpensATappedOne() throws Exception {
		String xml = new String(Files.readAllBytes(Paths.get("src/main/assets/Mukunda.xml")), "UTF-8");
		Intent sent = new Intent().putParcelableArrayListExtra("MoreAppslist", new ContentXmlParser().parseMoreApps(xml));
		Parcel parcel = Parcel.obtain();
		sent.writeToParcel(parcel, 0);
		// Rewinds before reading; otherwise createFromParcel would start at the end of the data.
		parcel.setDataPosition(0);
		MoreAppsAct screen = Robolectric.buildActivity(MoreAppsAct.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
		// Runs posted layout work so that the list has child views to read.
		shadowOf(Looper.getMainLooper()).idle();

		ListView list = (ListView) screen.findViewById(R.id.xlstvwVideoLyrics);
		assertEquals("Bhajans", ((TextView) list.getChildAt(0)).getText().toString());
		assertEquals("Aarti Sangrah", ((TextView) list.getChildAt(1)).getText().toString());
		// The ad view must stay hidden on this screen.
		assertEquals(View.GONE, screen.findViewById(R.id.adViewvideoLyrics).getVisibility());
		list.performItemClick(null, 1, 1);
		Intent market = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.jaltano.aarti", market.getDataString());

		// The action bar's home item must finish the screen.
		shadowOf(screen).clickMenuItem(android.R.id.home);
		assertTrue(screen.isFinishing());
	}
}
