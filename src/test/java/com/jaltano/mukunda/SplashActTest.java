/*
 * Tests the splash screen. After splashTime it must start BaseAct and finish. On a separate thread
 * it must register for push messages only once, recording this in the default shared preferences.
 * awaitHome polls until the first activity start is recorded.
 */
package com.jaltano.mukunda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActTest {
	SharedPreferences settings;

	@Before
	public void setUp() {
		Device.prepare();
		settings = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	static Intent awaitHome(final SplashAct splash) throws Exception {
		return Device.await(new Callable<Intent>() {
			public Intent call() { return shadowOf(splash).getNextStartedActivity(); }
		});
	}

	@Test
	public void registersThePushIdAndOpensTheHomeAfterTheDelay() throws Exception {
		long started = System.currentTimeMillis();
		SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
		Intent home = awaitHome(splash);

		// The start must come no sooner than the delay, timed from before the activity was built.
		assertTrue(System.currentTimeMillis() - started >= splash.splashTime);
		assertEquals(BaseAct.class.getName(), home.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// The registration runs on its own thread, which a cold start may keep past the delay.
		Device.await(new Callable<Boolean>() {
			public Boolean call() { return settings.getBoolean("UserRegistration_Local", false); }
		});
		// The ID saved in the preferences must be the one handed to serverUtilities.
		assertEquals(settings.getString("gcm_registration_id", null), splash.serverUtilities.registeredId);
	}

	@Test
	public void registersNoMoreOnceRegistered() throws Exception {
		// With the flag already set, no registration may be made.
		settings.edit().putBoolean("UserRegistration_Local", true).commit();
		SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
		awaitHome(splash);

		// A null ID means serverUtilities was never asked to register.
		assertNull(splash.serverUtilities.registeredId);
	}
}
