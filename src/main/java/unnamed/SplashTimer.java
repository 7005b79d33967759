/*
 * Background thread that holds the splash screen for up to splashTime milliseconds in 100 ms
 * steps, then opens BaseAct and finishes the splash activity.
 */
package unnamed;

import android.content.Intent;

import com.jaltano.mukunda.SplashAct;
import com.jaltano.mukunda.BaseAct;

public class SplashTimer extends Thread
{
	final SplashAct splash;

	public SplashTimer(SplashAct s)
	{
		splash = s;
	}

	@Override
	public void run()
	{
		try
		{
			int waited = 0;
			// Splash screen pause time
			while (splash.splashActive && (waited < splash.splashTime))
			{
				sleep(100);
				// Time counts only while splashActive is set, and clearing it ends the wait early;
				// for example, a splashTime of 3000 means 30 sleeps.
				if (splash.splashActive)
				{
					waited += 100;
				}
			}
		}
		catch (InterruptedException e)
		{
			// do nothing
		}
		finally
		{
			// Inside finally, so navigation runs after a normal wait, an interrupt, or any other
			// exception.
			Intent intent = new Intent(splash, BaseAct.class);
			splash.startActivity(intent);
			splash.finish();
		}
	}
}
