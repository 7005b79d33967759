/*
 * Tests the list screen shared by videos and lyrics; the lyrics extra picks BaseAct.videoList or
 * BaseAct.lyricList. setUp fills both static lists from the bundled asset, so the screen has data
 * without the home screen. It also starts the content server that serves the thumbnails. open()
 * builds the screen and returns its list.
 */
package com.jaltano.mukunda;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ContentXmlParser;

@RunWith(RobolectricTestRunner.class)
public class VideoLyricsActTest {
	HttpServer server;

	@Before
	public void setUp() throws Exception {
		server = Device.serveContent();
		String xml = new String(Files.readAllBytes(Paths.get("src/main/assets/Mukunda.xml")), "UTF-8");
		// Both lists are parsed from the same asset text.
		BaseAct.videoList = new ContentXmlParser().parseVideos(xml);
		BaseAct.lyricList = new ContentXmlParser().parseLyrics(xml);
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	static ListView open(boolean lyrics) {
		VideoLyricsAct screen = Robolectric.buildActivity(VideoLyricsAct.class, new Intent().putExtra("lyrics", lyrics)).setup().get();
		return (ListView) screen.findViewById(R.id.xlstvwVideoLyrics);
	}

	static String row(ListView list, int position) {
		return ((TextView) list.getChildAt(position).findViewById(R.id.xtxtvwVideoName)).getText().toString();
	}

	@Test
	public void listsTheVideosWithThumbnailsAndOpensATappedOne() throws Exception {
		final ListView list = open(false);
		assertEquals(3, list.getCount());
		// A row joins the title, the artist line and the description with newlines.
		assertEquals("Madhava Murari\nArtist: Mukunda Singers\nLive video", row(list, 1));
		// Thumbnails load from the server in the background; a non-null drawable ends the wait.
		Device.await(new Callable<Object>() {
			public Object call() { return ((ImageView) list.getChildAt(1).findViewById(R.id.ximgvwVideoThumb)).getDrawable(); }
		});
		list.performItemClick(null, 1, 1);
		Intent view = shadowOf((VideoLyricsAct) list.getContext()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// Tapping the second video must open its URL with ACTION_VIEW.
		assertEquals("http://127.0.0.1:8765/videos/2.html", view.getDataString());
	}

	@Test
	public void showsOnlyTheLyricsForLyrics() {
		ListView list = open(true);
		assertEquals(3, list.getCount());
		assertEquals("Govinda Gopala\nArtist: Mukunda Singers\nLyrics", row(list, 0));
		// The adapter's item must equal the parsed item at the same index.
		assertEquals(BaseAct.lyricList.get(2), list.getItemAtPosition(2));
	}
}
