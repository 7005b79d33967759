/*
 * Picks the lyric or the video list from BaseAct's static lists by a boolean extra and shows it
 * through VideoListAdapter. A row tap hands that item's URL to whatever app handles ACTION_VIEW.
 * The list is referenced, not copied, so it holds what BaseAct had when this screen was created.
 * The action bar's home button closes the screen.
 */
package com.jaltano.mukunda;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;

import unnamed.MediaItem;
import unnamed.VideoListAdapter;

/**
 * Lists the content's videos, or its lyrics with the "lyrics" extra, and opens the tapped one's URL.
 */
public class VideoLyricsAct extends SherlockFragmentActivity implements AdapterView.OnItemClickListener {
	ArrayList<MediaItem> mediaItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_videolyrics);
		// Without the extra, the screen shows videos.
		boolean lyrics = getIntent().getBooleanExtra("lyrics", false);
		setTitle(lyrics ? R.string.lyrics : R.string.videos);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#EB8727")));
		mediaItems = lyrics ? BaseAct.lyricList : BaseAct.videoList;
		findViewById(R.id.xrellayVideoLyrics).setBackgroundResource(R.drawable.app_bg);
		ListView list = (ListView) findViewById(R.id.xlstvwVideoLyrics);
		list.setAdapter(new VideoListAdapter(this, mediaItems));
		list.setOnItemClickListener(this);
		// The ad view is always hidden on this screen.
		findViewById(R.id.adViewvideoLyrics).setVisibility(View.GONE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes mediaItems directly, since the adapter is built on the same list.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mediaItems.get(position).getUrl())));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		// Returns true for every item, so no selection falls through to the base class.
		return true;
	}
}
