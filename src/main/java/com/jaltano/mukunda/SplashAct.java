/*
 * Runs the app's splash screen. It logs the signing-certificate hashes, starts push-notification
 * setup and reads the saved registration flags. If a push registration id exists but neither flag
 * is set, it runs RegistrationSyncTask on a background thread, then hands off to SplashTimer. If
 * the activity is not the task root it finishes at once and skips all of this. Analytics tracking
 * runs between onStart and onStop, and each onStart records a screen-viewed event.
 */
package com.jaltano.mukunda;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gcm.GCMRegistrar;
import com.pushnotification.android.GCMReceiver;
import com.pushnotification.android.ServerUtilities;
import com.pushnotification.android.UserRegistration;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import unnamed.AppUtils;
import unnamed.Logger;
import unnamed.RegistrationSyncTask;
import unnamed.SplashTimer;

/**
 * First screen: logs signing hashes, sets up push notifications, registers the user if needed,
 * then starts SplashTimer.
 */
public class SplashAct extends Activity {
	Context appContext;
	boolean localRegistered,remoteRegistered;
	UserRegistration userRegistration;
	/**
	 * Static, so packageName holds the empty string until a SplashAct has run onCreate.
	 */
	public static String statusText="",packageName="",playerActivitySuffix=".PlayerAct";
	GCMReceiver gcmReceiver;
	public boolean splashActive = true;
	public int splashTime = 3000;
	public ServerUtilities serverUtilities;
	public String productCode = "YOUR_PRODUCT_CODE";
	AppUtils appUtils;



	boolean registrationPending = true;

	private void trackEvent(String category, String action, String label,Long value){
		// Get tracker.
		EasyTracker tracker = EasyTracker.getInstance(this);

		// Build and send an Event.
		tracker.send(MapBuilder
				.createEvent(category, action, label, value)
				.build()
				);
	}

	private void logKeyHashes(){
		try {
			PackageInfo info = getPackageManager().getPackageInfo(appContext.getPackageName(), PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				// Each signing certificate is hashed with SHA-1 and logged as Base64. If the
				// package or algorithm is missing, nothing is logged, since both exceptions are
				// ignored.
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				Logger.log("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
			}
		} catch (PackageManager.NameNotFoundException e) {

		} catch (NoSuchAlgorithmException e) {

		}
	}

	public void startRegistrationThread(){
		// With no network, registration is not attempted on this start.
		if(AppUtils.isNetworkAvailable(appContext)){
			new Thread(new RegistrationSyncTask(this)).start();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xsplash_act);
		packageName=getApplicationContext().getPackageName();
		appContext = this;
		logKeyHashes();
		appUtils = new AppUtils(appContext);

		// A second copy launched on top of an existing task closes immediately instead of
		// replaying the splash.
		if (!isTaskRoot()) {
			finish();
		}else{
			try{
				gcmReceiver=new GCMReceiver();
				userRegistration=new UserRegistration();
				serverUtilities=new ServerUtilities(appContext);
				userRegistration.doPushNotifiacationProcess(appContext);
				serverUtilities.settingProductCode(productCode);
				SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(appContext);
				// Both flags default to false and stay false if reading them fails, which leaves
				// registration eligible below.
				try{
					localRegistered=settings.getBoolean("UserRegistration_Local", false);
					remoteRegistered=settings.getBoolean("UserRegistration", false);	
				}catch (Exception e) {
					e.printStackTrace();
				}

			}catch (Exception e) {
				e.printStackTrace();
			}
			// Registration runs only when a push id was obtained and neither the local nor the
			// remote flag is set.
			if(!UserRegistration.regId.equals("")&&!localRegistered&&!remoteRegistered)
				startRegistrationThread();

			// The timer starts whether or not registration was launched, so the two proceed
			// independently.
			new SplashTimer(this).start();
		}

	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases what GCMRegistrar holds for this context, so it does not outlive the activity.
		GCMRegistrar.onDestroy(appContext);
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
		GoogleAnalytics.getInstance(this).getTracker("YOUR_GA_TRACKING_ID");
		trackEvent("Splash screen", "Screen viewed", "App Start", null);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}


}
