/*
 * Opens an HTTP connection and copies the body into the target file through a 1 KB buffer. It
 * reports each change of whole percent, then its end, to the manager. status and percentage are
 * volatile because this thread writes them while the main thread reads them. The end callback
 * always runs last, after status has left DOWNLOADING.
 */
package com.brabelor.downloadmanager.android;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One download from a URL into a file, on its own thread. It reports its progress and its end to
 * the DownloadManager that started it.
 */
public class Downloader extends Thread {

	public enum DownloadStatus {
		DOWNLOADING, COMPLETE, FAILED
	}

	final DownloadManager manager;
	final String key;
	final URL url;
	final File file;
	volatile DownloadStatus status = DownloadStatus.DOWNLOADING;
	volatile int percentage;

	Downloader(DownloadManager manager, String key, URL url, File file) {
		this.manager = manager;
		this.key = key;
		this.url = url;
		this.file = file;
	}

	@Override
	public void run() {
		try {
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			// getContentLength gives -1 when the server states no length, which turns off the
			// progress reports below.
			long length = connection.getContentLength();
			// Creates any missing folders. An existing file is overwritten by the output stream.
			file.getParentFile().mkdirs();
			// Both streams close on every path, so a failed download leaves no file open.
			try (InputStream input = connection.getInputStream();
					OutputStream output = new FileOutputStream(file)) {
				byte[] buffer = new byte[1024];
				long done = 0;
				int read;
				while ((read = input.read(buffer)) != -1) {
					output.write(buffer, 0, read);
					done += read;
					// The server may not say the length: then only the end is reported, as 100%.
					if (length > 0 && done * 100 / length != percentage) {
						percentage = (int) (done * 100 / length);
						manager.onProgress(this);
					}
				}
			}
			percentage = 100;
			status = DownloadStatus.COMPLETE;
		} catch (Exception e) {
			e.printStackTrace();
			// The partial file is removed, so a retry starts from an empty file.
			file.delete();
			status = DownloadStatus.FAILED;
		}
		manager.onStatus(this);
	}
}
