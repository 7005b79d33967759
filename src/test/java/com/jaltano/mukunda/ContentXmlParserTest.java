/*
 * Feeds hand-written XML to ContentXmlParser and checks how it maps Content elements to items. The
 * attribute names are arbitrary letters, because the parser takes values by their position in the
 * element; the letters only fix the order. Each parse method looks for its own root element and
 * gives null without it. Elements with the wrong number of attributes are skipped instead of
 * failing the whole list.
 */
package com.jaltano.mukunda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AudioItem;
import unnamed.CallerTune;
import unnamed.ContentXmlParser;
import unnamed.MediaItem;
import unnamed.MoreAppItem;

@RunWith(RobolectricTestRunner.class)
public class ContentXmlParserTest {
	final ContentXmlParser parser = new ContentXmlParser();

	@Test
	public void readsAttributesByPositionAndSkipsWrongCounts() {
		// The first Content has ten attributes and the second only nine, so one song comes back.
		// Only the caller tune with four attributes is kept, and only the app with three.
		String xml = "<R><Audio>"
				+ "<Content z='7' y='Title' x='Album' w='img' v='au' u='1' t='2' s='desc' r='dl' q='share'>"
				+ "<CallerTunes z='Op' y='c' x='123' w='msg'/><CallerTunes z='Short' y='c' x='1'/></Content>"
				+ "<Content z='8' y='Nine' x='' w='' v='' u='' t='' s='' r=''/></Audio>"
				+ "<Moreapps><Content z='1' y='App' x='link'/><Content y='Two' x='x'/></Moreapps></R>";
		ArrayList<AudioItem> songs = parser.parseRingTones(xml);
		assertEquals(1, songs.size());
		AudioItem song = songs.get(0);
		// Read order: the first attribute is the download key, then title, artist and image; the
		// fifth to seventh are not checked here, and the eighth to tenth give description,
		// download URL and share URL.
		assertEquals("7 Title Album img desc dl share", song.getDownloadKey() + " " + song.getTitle() + " "
				+ song.getArtist() + " " + song.getImageUrl() + " " + song.getDescription() + " "
				+ song.getDownloadUrl() + " " + song.getShareUrl());
		assertEquals(1, song.getCallerTunes().size());
		CallerTune tune = song.getCallerTunes().get(0);
		assertEquals("Op 123 msg", tune.getProviderName() + " " + tune.getSmsNumber() + " " + tune.getSmsBody());
		ArrayList<MoreAppItem> apps = parser.parseMoreApps(xml);
		assertEquals(1, apps.size());
		assertEquals("App link", apps.get(0).getName() + " " + apps.get(0).getAppUrl());
		// One attribute is too few for a wallpaper, so the list is empty but not null.
		assertEquals(0, parser.parseWallpapers("<Wallpapers><Content a='t'/></Wallpapers>").size());
	}

	@Test
	public void givesNullWithoutItsRootAndKeepsWhatItReadBeforeAnError() {
		// A root that belongs to another kind of item gives null, not an empty list.
		assertNull(parser.parseRingTones("<R><Video/></R>"));
		assertNull(parser.parseVideos("<R><Lyrics/></R>"));
		assertNull(parser.parseLyrics("<R><Video/></R>"));
		assertNull(parser.parseWallpapers("<R/>"));
		assertNull(parser.parseMoreApps("<R/>"));
		// The second Content has one attribute and the third has six empty values. Only the first
		// item comes back, so what was read before the failing entries is kept.
		ArrayList<MediaItem> videos = parser.parseVideos("<Video><Content a='T' b='A' c='url' d='th' e='de' f='du'/>"
				+ "<Content a='short'/><Content a='T2' b='' c='' d='' e='' f=''/></Video>");
		assertEquals(1, videos.size());
		assertEquals("T A url th de", videos.get(0).getTitle() + " " + videos.get(0).getArtist() + " "
				+ videos.get(0).getUrl() + " " + videos.get(0).getThumbnailUrl() + " " + videos.get(0).getDescription());
	}
}
