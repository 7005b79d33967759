/*
 * Shows the about layout and makes the logo clickable. A click opens a dialog whose positive
 * button is handled by WebsiteClickListener with the website_url string and whose negative button
 * by DismissClickListener. trackEvent sends one analytics event through EasyTracker for the given
 * activity.
 */
package com.jaltano.mukunda;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import unnamed.DismissClickListener;
import unnamed.WebsiteClickListener;

/** About the app and its maker. Tapping the maker's logo offers its website. */
public class AboutUsAct extends Activity implements View.OnClickListener {

	/**
	 * Static, so any class can send an event without an instance of this screen.
	 */
	public static void trackEvent(Activity activity, String category, String action, String label, Long value) {
		EasyTracker.getInstance(activity).send(MapBuilder.createEvent(category, action, label, value).build());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		findViewById(R.id.ximgvwLogo).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		new AlertDialog.Builder(this).setMessage(R.string.visit_website)
				.setPositiveButton(R.string.website, new WebsiteClickListener(this, getString(R.string.website_url)))
				.setNegativeButton(R.string.cancel, new DismissClickListener(this)).show();
	}
}
