/*
 * Downloads one song and, once the file is complete, registers it in the media store and makes it
 * the default ringtone. The position intent extra picks the song as an index into
 * BaseAct.songList, which supplies the download key, URL, title and artist. The download manager
 * comes from the DownloadActivity base class. Its progress and status callbacks update the seek
 * bar and percentage, and the COMPLETE status switches the button label to Set As Ringtone. The
 * button text is what tells onClick whether to start a download or set the ringtone.
 */
package com.jaltano.mukunda;

import android.content.ContentValues;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.brabelor.downloadmanager.android.DownloadActivity;
import com.brabelor.downloadmanager.android.DownloadManager;
import com.brabelor.downloadmanager.android.Downloader;

import java.io.File;
import java.net.MalformedURLException;

import unnamed.AppUtils;
import unnamed.FileStorage;

public class RingToneAct extends DownloadActivity implements View.OnClickListener{

	TextView titleText,percentageText;
	SeekBar progressBar;
	Button actionButton;
	String downloadKey;
	int position;
	public DownloadManager downloadManager;
	String trackUrl;
	Context appContext;
	
	
	private void bindViews(){
		titleText=(TextView) findViewById(R.id.xtxtvwringTitle);
		percentageText=(TextView) findViewById(R.id.xtxtvwDwnldPercentage);
		progressBar=(SeekBar) findViewById(R.id.xskbarDownload);
		// The seek bar only displays progress, so the user can't drag it.
		progressBar.setEnabled(false);
		actionButton=(Button) findViewById(R.id.xbtnDownload);
		actionButton.setOnClickListener(this);
	}
	
	
	private void trackEvent(String category, String action, String label,Long value){
		// Get tracker.
		EasyTracker tracker = EasyTracker.getInstance(this);
		
		// Build and send an Event.
		tracker.send(MapBuilder
		    .createEvent(category, action, label, value)
		    .build()
		);
	}

	private void setAsRingtone(){

		// Expects the download for downloadKey to be complete; onClick calls this only when the
		// button reads Set As Ringtone.
		String path = downloadManager.getFilePath(downloadKey);
		File file = new File(path);

		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());

		values.put(MediaStore.MediaColumns.TITLE, BaseAct.songList.get(position).getTitle());
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
		values.put(MediaStore.MediaColumns.SIZE, file.length());

		values.put(MediaStore.Audio.Media.ARTIST, BaseAct.songList.get(position).getArtist());


		// Flagging the row as a ringtone lets the system ringtone picker list it; the other flags
		// keep it out of notification, alarm and music lists.
		values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
		values.put(MediaStore.Audio.Media.IS_ALARM, false);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);

		//Insert it into the database
		Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());

		getContentResolver().insert(uri, values);
		String whereClause = MediaStore.MediaColumns.TITLE+"=?";
		// Deleting by title removes the row just inserted and any older row with the same title,
		// so after the second insert one row has that title, and the insert returns a fresh URI
		// for it.
		getContentResolver().delete(uri, whereClause, new String[]{BaseAct.songList.get(position).getTitle()});
		Uri newUri = getContentResolver().insert(uri, values);
		try{
			// Only failures from this point on are caught; the user then sees that the ringtone
			// could not be set.
			RingtoneManager.setActualDefaultRingtoneUri(appContext, RingtoneManager.TYPE_RINGTONE, newUri);
			AppUtils.showMessage(appContext, "Ringtone set successfully");  
			finish();
			trackEvent("Ring tone Window", "set As Ringtone", BaseAct.songList.get(position).getTitle(), null);
		}catch (Exception e) {
			e.printStackTrace();
			AppUtils.showMessage(appContext, "Ringtone could not be set");
		}


	}
	
	
	
	@Override
	public void onClick(View view) {
		if(view==actionButton){
			// The comparison ignores case, but the label must keep this wording for the set step
			// to be reached.
			if(actionButton.getText().toString().equalsIgnoreCase("Set As Ringtone")){
				setAsRingtone();
			}else{
				if(AppUtils.isNetworkAvailable(appContext)){
					try {
						// The file goes into FileStorage.storageDir under downloadKey; a malformed
						// URL is only logged, and no download starts.
						downloadManager.addToDownloadList(downloadKey, FileStorage.storageDir, trackUrl);
					} catch (MalformedURLException e) {
						e.printStackTrace();
					}	
				}else{
					Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
				}
			}
		}
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xsetringtone);
		appContext=this;
		position=getIntent().getExtras().getInt("position", 0);
		bindViews();
		trackEvent("Ring tone Window", "Screen Viewed", "Ring tone Window", null);
		downloadManager=getDownloadManager(DEFAULT_FOLDER);
		downloadKey=BaseAct.songList.get(position).getDownloadKey();
		trackUrl=BaseAct.songList.get(position).getDownloadUrl();
		titleText.setText(BaseAct.songList.get(position).getTitle());
		// A download finished on an earlier visit is detected here, so the screen opens ready to
		// set the ringtone.
		if(downloadManager.getStatus(downloadKey)==Downloader.DownloadStatus.COMPLETE){
			progressBar.setProgress(100);
			percentageText.setText("100%");
			actionButton.setText("Set As Ringtone");
		}

	}

	@Override
	public void onDownloadStatusChanged(Downloader.DownloadStatus status,
			String key, String filePath) {
		// Callbacks arrive for every download the manager tracks; keys are matched ignoring case
		// to pick out this song.
		if (downloadKey.equalsIgnoreCase(key)) {
			if (status.toString().equals("COMPLETE")) {	
				progressBar.setProgress(100);
				percentageText.setText("100%");
				actionButton.setText("Set As Ringtone");
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	public void onItemDownloadProgressChanged(String key, int percentage) {
		if (downloadKey.equalsIgnoreCase(key)) {
		progressBar.setProgress(percentage);
		percentageText.setText(percentage+"%");
		}
	}

}
