/*
 * Runnable that sends an existing push registration id to a server through the splash activity's
 * serverUtilities, then stores the returned flag in default shared preferences under
 * "UserRegistration_Local". Nothing happens while the id is null, and exceptions are printed and
 * swallowed.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.jaltano.mukunda.SplashAct;
import com.pushnotification.android.UserRegistration;

public class RegistrationSyncTask implements Runnable
{
	final SplashAct activity;
	
	public RegistrationSyncTask(SplashAct activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		try
		{
			if (UserRegistration.regId != null)
			{
				Boolean UserRegistration_Local =  activity.serverUtilities
				.SendDataToServer(UserRegistration.regId);
				SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences( activity).edit();
				// If SendDataToServer returns null, unboxing here throws; the catch below swallows
				// it and nothing is stored.
				editor.putBoolean("UserRegistration_Local", UserRegistration_Local);
				// commit writes synchronously, so the calling thread waits for the disk write.
				editor.commit();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
