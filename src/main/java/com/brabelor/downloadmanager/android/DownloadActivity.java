/*
 * Wraps each subclass layout in a shared frame that also holds a draggable progress area, and ties
 * a DownloadManager to the activity's lifecycle. Touches go through a gesture detector first and
 * fall back to normal dispatch. Receivers are registered on resume and unregistered on destroy,
 * and background download handling runs on pause and destroy. Whether the download dialog was
 * showing is saved in the state bundle under "dialog" and used again after recreation. Status
 * callbacks from the manager reach subclasses through onDownloadStatusChanged.
 */
package com.brabelor.downloadmanager.android;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class DownloadActivity extends Activity implements
		DownloadManager.StatusListener {
	DownloadManager downloadManager;
	GestureDetector mDetector;
	/**
	 * Set only from the saved bundle in onCreate, and read when the layout is rebuilt so an open
	 * dialog can be shown again.
	 */
	boolean bDialogStatus;
	/**
	 * This is static and not final, so getDownloadManager changes it for every instance of every
	 * subclass.
	 */
	public static String DEFAULT_FOLDER = ".DownloadManager";

	/**
	 * Inflates the subclass layout again, nests it inside dynamic_layout_design, and replaces the
	 * content view that super.setContentView just set. On any exception the trace is printed and
	 * the plain layout from super remains.
	 */
	private void updateContentView(int resourceId) {
		try {
			LayoutInflater inflater = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View contentView = inflater.inflate(resourceId,
					null);
			View mainLayout = inflater.inflate(R.layout.dynamic_layout_design, null);
			LinearLayout layout = (LinearLayout) mainLayout.findViewById(R.id.MainLayoutParentView);
			layout.addView(contentView);
			
			ViewGroup progressLayout = (ViewGroup) mainLayout.findViewById(R.id.DragableParentView);
			
			this.setContentView(mainLayout);
			// The detector is created only here, and dispatchTouchEvent uses it, so a subclass
			// must call setContentView(int) before touches arrive.
			mDetector = new GestureDetector(this, new CcustomGestureListener(
					this));
			// The progress container is handed over statically before any dialog is shown, so the
			// manager can place its views in it.
			DownloadManager.setMainProgressView(progressLayout);
			// The dialog reopens only if a manager already exists at this point; setContentView
			// assigns one only after this method returns.
			if (bDialogStatus) {
				if (downloadManager != null) {
					downloadManager.showDialog();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Gets the manager lazily so downloads can be queued before onResume or setContentView has
	 * created it.
	 */
	public DownloadManager.DownloadManagerStatus addToDownloadManager(String downloadURL) {
		if (downloadManager == null) {
			downloadManager = DownloadManager.getInstance(DownloadActivity.this);
		}
		return downloadManager.addToDownloadManagerList(downloadURL);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent mev) {
		// When the detector consumes the event, true is returned and normal dispatch to child
		// views is skipped.
		boolean res = mDetector.onTouchEvent(mev);
		if (!res) {
			return super.dispatchTouchEvent(mev);
		} else {
			return true;
		}
	}

	/**
	 * Replaces the static folder name and returns the current manager, which is null until
	 * onResume, setContentView or addToDownloadManager has run.
	 */
	public DownloadManager getDownloadManager(String DEFAULT_FOLDERINPUT) {
		DEFAULT_FOLDER = DEFAULT_FOLDERINPUT;
		return this.downloadManager;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		switch (newConfig.orientation) {
		case Configuration.ORIENTATION_LANDSCAPE:
			break;
		case Configuration.ORIENTATION_PORTRAIT:
			break;
		}
		// Both orientation branches do nothing; for any configuration change a visible dialog is
		// dismissed, screen size is measured again and the dialog is shown again at the new size.
		if (downloadManager != null && DownloadManager.isDialogVisible) {
			downloadManager.dismissDialog();
			downloadManager.getScreenDimenstion();
			downloadManager.showDialog();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The bundle is null on a fresh start, so bDialogStatus keeps its default of false.
		if (savedInstanceState != null) {
			bDialogStatus = savedInstanceState.getBoolean("dialog");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (downloadManager != null) {
			// Background handling runs before receivers are unregistered; the unregister pairs
			// with the registration in onResume.
			downloadManager.handlAllBackgroundDownload();
		}
		if (downloadManager != null) {
			downloadManager.unregisterReceivers();
		}
	}

	public abstract void onDownloadStatusChanged(
			Downloader.DownloadStatus currentDownloadstatus,
			String strDownloadKey, String strFilePath);

	@Override
	protected void onPause() {
		super.onPause();
		if (downloadManager != null) {
			downloadManager.handlAllBackgroundDownload();
		}
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// This runs before onResume, so on a recreated activity the manager may still be null and
		// the dialog then depends on bDialogStatus.
		if (savedInstanceState.getBoolean("dialog")) {
			if (downloadManager != null)
				downloadManager.showDialog();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (downloadManager == null) {
			downloadManager = DownloadManager.getInstance(DownloadActivity.this);
		}
		// Registration happens on every resume, while unregistering happens only in onDestroy.
		downloadManager.registerReceivers();
	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		return super.onRetainNonConfigurationInstance();
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Stores the current static visibility flag under the key read back by onCreate and
		// onRestoreInstanceState.
		savedInstanceState.putBoolean("dialog", DownloadManager.isDialogVisible);
	}

	@Override
	public void onStatusChanged(Downloader.DownloadStatus currentDownloadstatus,  String strDownloadKey, String strFilePath) {
		// Forwards the manager's listener callback to the subclass hook unchanged.
		onDownloadStatusChanged(currentDownloadstatus, strDownloadKey, strFilePath);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// super must run first because updateContentView replaces the view it set with the wrapped
		// layout.
		updateContentView(layoutResID);
		downloadManager = DownloadManager.getInstance(DownloadActivity.this);
		// Registers this activity for status callbacks each time a layout is set.
		downloadManager.setStatusListener(this);
	}

	public void setPositionOnScreen(int x, int y) {
		// The position is stored statically in DownloadManager, not per activity.
		DownloadManager.setPositionOnScreen(x, y);
	}

	

}
