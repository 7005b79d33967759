/*
 * Runs the app's launch path in Robolectric's native graphics mode on a fixed 360x640 dp xhdpi
 * screen, so the picture has a known size. startHome builds BaseAct from the intent the splash
 * screen sends, then waits for the song list's adapter. start() then waits for late work, prints
 * the visible texts and draws the decor view into a PNG.
 */
package com.jaltano.mukunda;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): launches SplashAct as the launcher would, follows the intent that its
 * timer sends to the home screen, prints the home screen and saves its picture as target/home.png.
 * Not a test: Maven runs it only when asked for by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

	public static BaseAct startHome() throws Exception {
		Device.prepare();
		// prepare() runs first, so the package signature and the media provider exist when the
		// splash screen starts.
		final SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
		Intent home = Device.await(new Callable<Intent>() {
			public Intent call() { return shadowOf(splash).getNextStartedActivity(); }
		});
		// Built from the splash intent, so BaseAct gets whatever that intent carries.
		final BaseAct base = Robolectric.buildActivity(BaseAct.class, home).setup().get();
		Device.await(new Callable<Object>() {
			public Object call() { return ((ListView) base.findViewById(R.id.xlstvwSongs)).getAdapter(); }
		});
		return base;
	}

	static void print(View view) {
		if (view instanceof ViewGroup) {
			// Goes depth-first through groups and prints only leaf views.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
		} else if (view instanceof TextView && view.isShown()) {
			// Button is checked first because a Button is also a TextView.
			System.out.println((view instanceof Button ? "button: " : "text: ") + ((TextView) view).getText());
		}
	}

	@Test
	public void start() throws Exception {
		BaseAct base = startHome();
		// Lets background results reach the screen before it is printed and drawn.
		Device.settle();
		View screen = base.getWindow().getDecorView();
		print(screen);
		// The decor view's size comes from the configured qualifiers once layout has run.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream("target/home.png");
		// The quality value is ignored for lossless PNG.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Saved target/home.png");
	}
}
