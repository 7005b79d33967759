/*
 * Logs the ad failure code under the Ads tag, then hides the adViewvideoLyrics view of the
 * MoreAppsAct it was made for. A successful load changes nothing.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.jaltano.mukunda.MoreAppsAct;
import com.jaltano.mukunda.R;

/** Hides the banner of More apps when the ad service has no ad for it. */
public class MoreAppsAdListener extends AdListener
{
	final MoreAppsAct activity;

	public MoreAppsAdListener(MoreAppsAct activity)
	{
		this.activity = activity;
	}

	@Override
	public void onAdFailedToLoad(int errorCode)
	{
		Logger.log("Ads", "no ad: " + errorCode);
		activity.findViewById(R.id.adViewvideoLyrics).setVisibility(View.GONE);
	}
}
