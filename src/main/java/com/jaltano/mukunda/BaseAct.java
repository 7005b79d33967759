/*
 * Loads the content XML on a worker thread, parses it into the static song, video, lyric and
 * more-app lists, then binds the songs to the cover flow and the list on the UI thread. The lists
 * are static so other screens read them straight from here, as VideoLyricsAct does. Each button
 * leads to a screen. The song buttons use the cover flow's selected position as the song index and
 * do nothing while no valid song is selected.
 */
package com.jaltano.mukunda;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;

import java.util.ArrayList;

import unnamed.AudioItem;
import unnamed.ContentXmlParser;
import unnamed.CoverFlowAdapter;
import unnamed.FileStorage;
import unnamed.MediaItem;
import unnamed.MoreAppItem;
import unnamed.RingToneAdapter;
import unnamed.TaskCompletionListener;

/**
 * Home screen: loads the content off the main thread, shows its songs in a cover flow and a list,
 * and leads to every other screen. The selected cover is the current song.
 */
public class BaseAct extends Activity implements View.OnClickListener, TaskCompletionListener {
	/**
	 * These start empty, so a screen opened before loading ends sees no items rather than null.
	 */
	public static ArrayList<AudioItem> songList = new ArrayList<AudioItem>();
	public static ArrayList<MediaItem> videoList = new ArrayList<MediaItem>(), lyricList = new ArrayList<MediaItem>();
	public static ArrayList<MoreAppItem> moreAppList = new ArrayList<MoreAppItem>();
	FancyCoverFlow coverFlow;
	ListView songListView;

	private void loadContent() {
		final String contentUrl = getString(R.string.content_url);
		new Thread() {
			@Override
			public void run() {
				// A null result keeps the previous lists, so a failed load still shows what was
				// there before.
				String xml = new FileStorage(BaseAct.this).loadXml(contentUrl);
				if (xml != null) {
					ContentXmlParser parser = new ContentXmlParser();
					// orEmpty turns a null parse result into an empty list, so every list stays
					// non-null for the adapters and the other screens.
					songList = orEmpty(parser.parseRingTones(xml));
					videoList = orEmpty(parser.parseVideos(xml));
					lyricList = orEmpty(parser.parseLyrics(xml));
					moreAppList = orEmpty(parser.parseMoreApps(xml));
				}
				// onComplete runs even when nothing loaded, binding the adapters to whatever the
				// lists then hold.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						onComplete();
					}
				});
			}
		}.start();
	}

	static <T> ArrayList<T> orEmpty(ArrayList<T> list) {
		return list == null ? new ArrayList<T>() : list;
	}

	@Override
	public void onComplete() {
		// New adapters are made on the current list objects, because loadContent replaced the
		// lists instead of filling the old ones.
		coverFlow.setAdapter(new CoverFlowAdapter(this, songList));
		songListView.setAdapter(new RingToneAdapter(this, songList));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);
		coverFlow = (FancyCoverFlow) findViewById(R.id.xcovflwSongs);
		songListView = (ListView) findViewById(R.id.xlstvwSongs);
		int[] buttons = { R.id.xbtnCallerTune, R.id.xbtnVideos, R.id.xbtnLyrics, R.id.xbtnMoreApps, R.id.xbtnShare, R.id.xbtnAboutUs };
		for (int id : buttons) {
			findViewById(id).setOnClickListener(this);
		}
		// The views are found before loading starts, because onComplete uses them once the thread
		// ends.
		loadContent();
	}

	@Override
	public void onClick(View view) {
		// getSelectedItemPosition gives -1 while nothing is selected, for example before the
		// adapter is set.
		int position = coverFlow.getSelectedItemPosition();
		// The song buttons wait for a song to be there.
		boolean noSong = position < 0 || position >= songList.size();
		Intent intent = null;
		switch (view.getId()) {
		case R.id.xbtnCallerTune:
			if (noSong) return;
			// The caller tunes are passed through a static field, not the intent; only the
			// position goes as an extra.
			CallerTuneAct.callerTunes = songList.get(position).getCallerTunes();
			intent = new Intent(this, CallerTuneAct.class).putExtra("position", position);
			break;
		case R.id.xbtnVideos:
		case R.id.xbtnLyrics:
			// One screen serves both buttons. The lyrics extra chooses the list and is true only
			// for the Lyrics button.
			intent = new Intent(this, VideoLyricsAct.class).putExtra("lyrics", view.getId() == R.id.xbtnLyrics);
			break;
		case R.id.xbtnMoreApps:
			// MoreAppItem is Parcelable, which lets the whole list travel as an extra.
			intent = new Intent(this, MoreAppsAct.class).putParcelableArrayListExtra("MoreAppslist", moreAppList);
			break;
		case R.id.xbtnShare:
			if (noSong) return;
			AudioItem song = songList.get(position);
			Bundle share = new Bundle();
			share.putString("title", song.getTitle());
			share.putString("description", song.getDescription());
			share.putString("shareUrl", song.getShareUrl());
			share.putString("imageUrl", song.getImageUrl());
			// The bundle's keys are the ones SocialNetworkingManager reads.
			intent = new Intent(this, SocialMediaActivity.class).putExtra("BundleToShare", share);
			break;
		case R.id.xbtnAboutUs:
			intent = new Intent(this, AboutUsAct.class);
			break;
		}
		// Each of the six listened ids either sets intent or returns, so startActivity never gets
		// null here.
		startActivity(intent);
	}
}
