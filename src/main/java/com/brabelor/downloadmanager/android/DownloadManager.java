/*
 * Keeps one Downloader per key and starts a thread for each request. It turns the threads'
 * callbacks into main-thread updates of a listener, a floating progress list and any open dialog.
 * The single instance is shared, and getInstance swaps in the calling activity on every call, so
 * dialogs and screen metrics follow the latest screen. progressView is static and is set apart
 * from the instance, so either one may come first. A network receiver, registered at most once on
 * the application context, restarts failed downloads when connectivity returns.
 */
package com.brabelor.downloadmanager.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the app's downloads by key, runs each one on a Downloader thread and reports their status
 * and progress to the current screen on the main thread. It is one for the whole app, so a screen
 * opened later still sees a finished download.
 */
public class DownloadManager {

	/**
	 * Both methods are always called on the main thread. filePath is the absolute path of the
	 * target file, whether the download completed or failed.
	 */
	public interface StatusListener {
		void onStatusChanged(Downloader.DownloadStatus status, String key, String filePath);

		void onItemDownloadProgressChanged(String key, int percentage);
	}

	/**
	 * ALREADY_ADDED means a download under that key is running or complete. INVALID_URL only comes
	 * from addToDownloadManagerList.
	 */
	public enum DownloadManagerStatus {
		ADDED, ALREADY_ADDED, INVALID_URL
	}

	/**
	 * Set by showDialog and cleared by dismissDialog or by a cancel. handlAllBackgroundDownload
	 * leaves it set.
	 */
	public static boolean isDialogVisible;
	private static DownloadManager instance;
	private static ViewGroup progressView;

	/**
	 * Keeps the order in which keys were first added, so the dialog and the progress view list
	 * downloads in that order. A restart under the same key keeps its place.
	 */
	private final Map<String, Downloader> downloads = new LinkedHashMap<String, Downloader>();
	/**
	 * Bound to the main looper, so callbacks from download threads touch views only there.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private Activity activity;
	private StatusListener statusListener;
	private AlertDialog dialog;
	private int screenWidth;
	/**
	 * Non-null exactly while networkReceiver is registered. unregisterReceivers uses the same
	 * context that registered it.
	 */
	private Context receiverContext;

	/** Failed downloads start again when the network comes back. */
	private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A broadcast that reports no connectivity restarts nothing.
			if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
				return;
			}
			// Walks a snapshot of the values, so start can put into the map while the loop runs.
			for (Downloader failed : new ArrayList<Downloader>(downloads.values())) {
				if (failed.status == Downloader.DownloadStatus.FAILED) {
					// The new Downloader replaces the failed one under its key and writes to the
					// same file.
					start(failed.key, failed.url, failed.file);
				}
			}
		}
	};

	/**
	 * Synchronized so two callers cannot each create an instance. The activity is replaced on
	 * every call, even when the instance already exists.
	 */
	public static synchronized DownloadManager getInstance(Activity activity) {
		if (instance == null) {
			instance = new DownloadManager();
		}
		instance.activity = activity;
		return instance;
	}

	public void setStatusListener(StatusListener listener) {
		statusListener = listener;
	}

	/** Downloads url into folder under the url's file name, unless that key is already loading or loaded. */
	public DownloadManagerStatus addToDownloadList(String key, String folder, String url)
			throws MalformedURLException {
		// Throws MalformedURLException before the map is read, so an invalid url adds nothing.
		URL address = new URL(url);
		Downloader known = downloads.get(key);
		// A FAILED entry is started again under the same key; any other status is refused.
		if (known != null && known.status != Downloader.DownloadStatus.FAILED) {
			return DownloadManagerStatus.ALREADY_ADDED;
		}
		String path = address.getPath();
		// The file name is the text after the path's last slash: a path /a/b/song.mp3 gives the
		// file folder/song.mp3.
		start(key, address, new File(folder, path.substring(path.lastIndexOf('/') + 1)));
		return DownloadManagerStatus.ADDED;
	}

	/** Downloads url into DEFAULT_FOLDER of the external storage, with the url as its key. */
	public DownloadManagerStatus addToDownloadManagerList(String url) {
		try {
			return addToDownloadList(url, new File(Environment.getExternalStorageDirectory(),
					DownloadActivity.DEFAULT_FOLDER).getPath(), url);
		} catch (MalformedURLException e) {
			return DownloadManagerStatus.INVALID_URL;
		}
	}

	/**
	 * Replaces any earlier Downloader under key and starts its thread. It then redraws the
	 * progress view, so the new entry shows at once as 0%.
	 */
	private void start(String key, URL url, File file) {
		Downloader downloader = new Downloader(this, key, url, file);
		downloads.put(key, downloader);
		downloader.start();
		updateProgressView();
	}

	/**
	 * Null for an unknown key; otherwise the volatile status as the thread last wrote it.
	 */
	public Downloader.DownloadStatus getStatus(String key) {
		Downloader downloader = downloads.get(key);
		return downloader == null ? null : downloader.status;
	}

	public String getFilePath(String key) {
		Downloader downloader = downloads.get(key);
		return downloader == null ? null : downloader.file.getAbsolutePath();
	}

	/** Called on the download's thread. */
	void onProgress(final Downloader downloader) {
		// Read now, on the download thread, so the posted update shows this value even if the
		// thread has moved on by the time it runs.
		final int percentage = downloader.percentage;
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (statusListener != null) {
					statusListener.onItemDownloadProgressChanged(downloader.key, percentage);
				}
				updateProgressView();
			}
		});
	}

	/** Called on the download's thread when it has ended. */
	void onStatus(final Downloader downloader) {
		// Captured before posting, for the same reason as in onProgress.
		final Downloader.DownloadStatus status = downloader.status;
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (statusListener != null) {
					statusListener.onStatusChanged(status, downloader.key, downloader.file.getAbsolutePath());
				}
				updateProgressView();
				// An open dialog is rebuilt so its list shows the new end state. Dismissing it
				// first keeps only one dialog window up.
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
					showDialog();
				}
			}
		});
	}

	/**
	 * A running download shows its percentage, as "key: 42%". An ended one shows its status name,
	 * as "key: COMPLETE".
	 */
	private String describe(Downloader downloader) {
		return downloader.key + ": " + (downloader.status == Downloader.DownloadStatus.DOWNLOADING
				? downloader.percentage + "%" : downloader.status.toString());
	}

	/** The progress view lists the running downloads, and shows only while one runs. */
	private void updateProgressView() {
		if (progressView == null) {
			return;
		}
		// Rows are rebuilt from scratch on every call, so no row outlives a download that has
		// ended.
		progressView.removeAllViews();
		for (Downloader downloader : downloads.values()) {
			if (downloader.status == Downloader.DownloadStatus.DOWNLOADING) {
				TextView line = new TextView(progressView.getContext());
				line.setTextColor(0xFFFFFFFF);
				line.setText(describe(downloader));
				progressView.addView(line);
			}
		}
		// With no DOWNLOADING entry the view is GONE, and the gesture listener then ignores
		// touches on it.
		progressView.setVisibility(progressView.getChildCount() > 0 ? View.VISIBLE : View.GONE);
	}

	public static void setMainProgressView(ViewGroup view) {
		progressView = view;
		// A view set before any instance exists is filled in later, when start or a callback calls
		// updateProgressView.
		if (instance != null) {
			instance.updateProgressView();
		}
	}

	/** Centres the progress view on the given screen point. */
	public static void setPositionOnScreen(int x, int y) {
		if (progressView == null) {
			return;
		}
		int[] parent = new int[2];
		((View) progressView.getParent()).getLocationOnScreen(parent);
		// setX and setY are relative to the parent, so the parent's screen origin is taken off.
		// Half the view's size is taken off too, so its centre lands on the point. Example: parent
		// at (0, 100), view 200 by 80, point (300, 500) gives x 200 and y 360.
		progressView.setX(x - parent[0] - progressView.getWidth() / 2);
		progressView.setY(y - parent[1] - progressView.getHeight() / 2);
	}

	public void getScreenDimenstion() {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		// Only the width is kept, and showDialog reads it straight after.
		screenWidth = metrics.widthPixels;
	}

	/** A dialog that lists every download with its progress or its end. */
	public void showDialog() {
		// Measured again on each show, because getInstance may have swapped in another activity
		// since the last one.
		getScreenDimenstion();
		ArrayList<String> lines = new ArrayList<String>();
		for (Downloader downloader : downloads.values()) {
			lines.add(describe(downloader));
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("Downloads")
				.setPositiveButton("Close", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						dismissDialog();
					}
				});
		if (lines.isEmpty()) {
			builder.setMessage("No downloads");
		} else {
			builder.setItems(lines.toArray(new String[lines.size()]), null);
		}
		dialog = builder.create();
		// A back press cancels the dialog instead of pressing Close, so isDialogVisible has to be
		// cleared here too.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
				isDialogVisible = false;
			}
		});
		dialog.show();
		// The dialog spans nine tenths of the screen width, for example 972 of 1080 pixels. The
		// layout is set after show().
		dialog.getWindow().setLayout(screenWidth * 9 / 10, ViewGroup.LayoutParams.WRAP_CONTENT);
		isDialogVisible = true;
	}

	public void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		isDialogVisible = false;
	}

	/**
	 * The screen is leaving: its downloads go on in the background, and only the dialog's window
	 * goes with it (isDialogVisible still says whether to show it again).
	 */
	public void handlAllBackgroundDownload() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public void registerReceivers() {
		// Registers only once, on the application context, so the receiver is not tied to the
		// activity that asked for it.
		if (receiverContext == null) {
			receiverContext = activity.getApplicationContext();
			receiverContext.registerReceiver(networkReceiver,
					new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		}
	}

	public void unregisterReceivers() {
		if (receiverContext != null) {
			// Clearing the context lets a later registerReceivers register the receiver again.
			receiverContext.unregisterReceiver(networkReceiver);
			receiverContext = null;
		}
	}
}
