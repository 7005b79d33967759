/*
 * Tests the ringtone screen. It downloads a song's file from the local server and then sets it as
 * the ringtone. It must stay unchanged when its own download fails or when another key's download
 * finishes. open() adds a song to the static BaseAct.songList and passes its index as position,
 * which is how the screen finds its song. setUp runs Device.prepare for the media provider and
 * signature, and starts a server that tearDown stops.
 */
package com.jaltano.mukunda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.brabelor.downloadmanager.android.Downloader.DownloadStatus;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.AudioItem;
import unnamed.FileStorage;

@RunWith(RobolectricTestRunner.class)
public class RingToneActTest {
	HttpServer server;
	String base;

	@Before
	public void setUp() throws Exception {
		Device.prepare();
		server = Device.serveContent();
		// Download URLs use the port the server actually bound, under content/ringtones/.
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/ringtones/";
		// Each test downloads under its own keys: the download manager is one for the whole app.
		BaseAct.songList = new ArrayList<AudioItem>();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	RingToneAct open(String key, String file) {
		AudioItem song = new AudioItem();
		song.setId(key);
		song.setTitle("Song " + key);
		// The id is also the key later passed to downloadManager.getStatus.
		song.setDownloadUrl(base + file);
		BaseAct.songList.add(song);
		// The position is the index of the song just added.
		Intent intent = new Intent().putExtra("position", BaseAct.songList.size() - 1);
		return Robolectric.buildActivity(RingToneAct.class, intent).setup().get();
	}

	static String text(RingToneAct screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void downloadsThenSetsTheDefaultRingtone() throws Exception {
		final RingToneAct screen = open("job", "1.mp3");
		assertEquals("Song job", text(screen, R.id.xtxtvwringTitle));
		screen.findViewById(R.id.xbtnDownload).performClick();
		// The button label changes to the set label only once the download completes.
		Device.await(new Callable<Boolean>() {
			public Boolean call() { return text(screen, R.id.xbtnDownload).equals("Set As Ringtone"); }
		});
		assertEquals("100%", text(screen, R.id.xtxtvwDwnldPercentage));
		File file = new File(FileStorage.storageDir, "1.mp3");
		// A size equal to the served file shows that the whole file was written to storage.
		assertEquals(new File("content/ringtones/1.mp3").length(), file.length());

		screen.findViewById(R.id.xbtnDownload).performClick();
		assertTrue(Settings.System.getString(screen.getContentResolver(), Settings.System.RINGTONE).startsWith("content://media/"));
		assertEquals("Ringtone set successfully", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());

		// A new screen for the same song must see the finished download and start in the set
		// state.
		RingToneAct again = Robolectric.buildActivity(RingToneAct.class, screen.getIntent()).setup().get();
		assertEquals("Set As Ringtone", text(again, R.id.xbtnDownload));
		assertEquals("100%", text(again, R.id.xtxtvwDwnldPercentage));
	}

	@Test
	public void failuresAndOtherDownloadsLeaveTheScreenAlone() throws Exception {
		final RingToneAct screen = open("missing", "none.mp3");
		screen.findViewById(R.id.xbtnDownload).performClick();
		// Another key on the same manager completes while this screen's key fails; neither event
		// may change the screen.
		screen.downloadManager.addToDownloadList("other", FileStorage.storageDir, base + "2.mp3");
		Device.await(new Callable<Boolean>() {
			public Boolean call() {
				return screen.downloadManager.getStatus("missing") == DownloadStatus.FAILED
						&& screen.downloadManager.getStatus("other") == DownloadStatus.COMPLETE;
			}
		});
		// Waits for status callbacks posted from the download threads before reading the labels.
		Device.settle();
		assertEquals("Download", text(screen, R.id.xbtnDownload));
		assertEquals("0%", text(screen, R.id.xtxtvwDwnldPercentage));
	}

	@Test
	public void downloadsNothingWithoutANetwork() {
		Device.networkDown();
		RingToneAct screen = open("offline", "3.mp3");
		screen.findViewById(R.id.xbtnDownload).performClick();
		assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
		// Nothing is queued, so the manager knows no status for this key.
		assertNull(screen.downloadManager.getStatus("offline"));
	}
}
