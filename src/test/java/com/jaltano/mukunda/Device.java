/*
 * Helpers that the tests and Start call in a fixed order. prepare() comes before any screen that
 * needs the package signature or the media store. networkDown() comes before a screen is built, so
 * that screen sees no network. serveContent() starts the HTTP server that each caller must stop,
 * and await() or settle() let background work reach the main thread.
 */
package com.jaltano.mukunda;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part, shared by the start and the tests: what a phone has and Robolectric's device
 * lacks (a signing certificate, the media store), waiting as a phone's main thread would, and the
 * content server of content/ on the port that the app's setting names.
 */
public class Device {

	/** The media store: keeps no rows, but answers as the phone's does for what the app asks. */
	public static class MediaStoreProvider extends ContentProvider {
		/**
		 * Counts inserts so that each returned URI gets a new id, starting at 1.
		 */
		long rows;

		@Override public boolean onCreate() { return true; }
		/**
		 * Appends ++rows to the given URI, so the first insert gives .../1 and the second .../2;
		 * the values are dropped.
		 */
		@Override public Uri insert(Uri uri, ContentValues values) { return ContentUris.withAppendedId(uri, ++rows); }
		@Override public int delete(Uri uri, String where, String[] args) { return 0; }
		@Override public String getType(Uri uri) { return "audio/mp3"; }
		/**
		 * Returns a null cursor, so any query gets nothing back.
		 */
		@Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	public static void prepare() {
		Context context = RuntimeEnvironment.getApplication();
		// Replaces the signatures that Robolectric's package manager reports for the app with a
		// single fixed one.
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures =
				new Signature[] { new Signature("3082019a") };
		Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
	}

	public static void networkDown() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With a null active network, getActiveNetworkInfo returns null, which the app's checks
		// take as offline.
		shadowOf(manager).setActiveNetworkInfo(null);
	}

	/** Runs the main thread until check gives something other than null or false, for 10 s at most. */
	public static <T> T await(Callable<T> check) throws Exception {
		// 200 rounds of 50 ms give the 10 s limit; the looper is idled before each check so that
		// posted callbacks run first.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			T value = check.call();
			// A Boolean check ends on true; any other check ends on the first non-null value.
			if (value != null && !Boolean.FALSE.equals(value)) return value;
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}

	/** Lets threads that have just ended hand their results to the main thread, and runs them. */
	public static void settle() throws InterruptedException {
		// A fixed 300 ms wait with no signal, so work that takes longer is not seen.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static HttpServer serveContent() throws Exception {
		URL url = new URL(RuntimeEnvironment.getApplication().getString(R.string.content_url));
		// Binds only to the loopback address, on the port taken from content_url; a backlog of 0
		// means the system default.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", url.getPort()), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws java.io.IOException {
				// The request path is resolved under the content directory, relative to the
				// working directory.
				File file = new File("content" + exchange.getRequestURI().getPath());
				byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
				// For a missing file, a length of -1 sends a 404 with no body, and the empty array
				// written next adds nothing.
				exchange.sendResponseHeaders(file.isFile() ? 200 : 404, file.isFile() ? body.length : -1);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		return server;
	}
}
