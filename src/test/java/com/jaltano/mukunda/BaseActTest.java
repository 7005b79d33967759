/*
 * Drives the home activity under Robolectric and checks where its song list comes from and what
 * each row and button starts. home() builds the activity, then lets Device.await run the main
 * thread until the song ListView has an adapter, because the list is filled only after loading
 * ends. titles() reads the AudioItem titles back out of that adapter. The first test serves
 * content/ over local HTTP for the online load, then takes the network down and edits or deletes
 * the stored XML to reach the later sources. The second test runs offline with no stored copy, so
 * the list comes from the bundled asset.
 */
package com.jaltano.mukunda;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AudioItem;
import unnamed.FileStorage;

@RunWith(RobolectricTestRunner.class)
public class BaseActTest {
	/**
	 * Titles in the order every source is expected to give them; the stored-copy check changes
	 * only the third.
	 */
	static final List<String> SONGS = asList("Govinda Gopala", "Madhava Murari", "Keshava Hare");
	HttpServer server;

	@After
	public void stopServer() {
		// Null when a test never started a server; stop(0) closes it without waiting for open
		// exchanges.
		if (server != null) server.stop(0);
	}

	static BaseAct home() throws Exception {
		final BaseAct base = Robolectric.buildActivity(BaseAct.class).setup().get();
		Device.await(new Callable<Object>() {
			// A null adapter keeps await polling; any adapter ends the wait.
			public Object call() { return ((ListView) base.findViewById(R.id.xlstvwSongs)).getAdapter(); }
		});
		return base;
	}

	static List<String> titles(BaseAct base) {
		ListAdapter adapter = ((ListView) base.findViewById(R.id.xlstvwSongs)).getAdapter();
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) titles.add(((AudioItem) adapter.getItem(i)).getTitle());
		return titles;
	}

	@Test
	public void loadsOnlineThenTheStoredCopyThenTheAsset() throws Exception {
		server = Device.serveContent();
		BaseAct base = home();
		assertEquals(SONGS, titles(base));
		// Counts follow the served content file: three videos, three lyrics and two more-apps
		// entries.
		assertEquals(3, BaseAct.videoList.size());
		assertEquals(3, BaseAct.lyricList.size());
		assertEquals(2, BaseAct.moreAppList.size());

		FileStorage storage = new FileStorage(base);
		// The copy saved by the online load, which the failed load below must leave as it is.
		String stored = storage.readFile(FileStorage.xmlFileName);
		// The server has no file under this path and answers 404, which loadXml must turn into
		// null without overwriting the stored copy.
		assertNull(storage.loadXml(base.getString(R.string.content_url).replace("Mukunda", "missing")));
		assertEquals(stored, storage.readFile(FileStorage.xmlFileName));

		// With no active network, the next home() must use the stored file; the edit makes its use
		// show in the third title.
		Device.networkDown();
		storage.writeFile(FileStorage.xmlFileName, stored.replace("Keshava Hare", "Stored song"));
		assertEquals("Stored song", titles(home()).get(2));
		// Once the stored copy is deleted, only the bundled asset remains, and it gives the
		// original titles.
		assertTrue(new File(FileStorage.storageDir + FileStorage.xmlFileName).delete());
		assertEquals(SONGS, titles(home()));
	}

	@Test
	public void rowsAndButtonsCarryTheirSong() throws Exception {
		// The result is ignored because there may be no stored copy; with the network also down,
		// the list comes from the asset.
		new File(FileStorage.storageDir + FileStorage.xmlFileName).delete();
		Device.networkDown();
		BaseAct base = home();
		ListView list = (ListView) base.findViewById(R.id.xlstvwSongs);
		// Clicks the third row, so the started intent must name RingToneAct and carry position 2.
		list.getChildAt(2).performClick();
		Intent ringtone = shadowOf(base).getNextStartedActivity();
		assertEquals(RingToneAct.class.getName(), ringtone.getComponent().getClassName());
		assertEquals(2, ringtone.getIntExtra("position", -1));

		((AdapterView<?>) base.findViewById(R.id.xcovflwSongs)).setSelection(1);
		// The cover flow was moved to the second song, so every button below must act on index 1.
		base.findViewById(R.id.xbtnCallerTune).performClick();
		assertEquals(1, shadowOf(base).getNextStartedActivity().getIntExtra("position", -1));
		// The caller-tune screen must get the song's own list instance through the static field,
		// not a copy.
		assertSame(BaseAct.songList.get(1).getCallerTunes(), CallerTuneAct.callerTunes);
		base.findViewById(R.id.xbtnShare).performClick();
		assertEquals("Madhava Murari", shadowOf(base).getNextStartedActivity().getBundleExtra("BundleToShare").getString("title"));
		base.findViewById(R.id.xbtnLyrics).performClick();
		assertTrue(shadowOf(base).getNextStartedActivity().getBooleanExtra("lyrics", false));
		base.findViewById(R.id.xbtnMoreApps).performClick();
		assertEquals(2, shadowOf(base).getNextStartedActivity().getParcelableArrayListExtra("MoreAppslist").size());
	}
}
