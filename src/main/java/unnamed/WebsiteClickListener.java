/*
 * Dialog button handler that, when a network is available, records an analytics event and opens
 * its URL with an ACTION_VIEW intent; without a network it shows the app's network error instead.
 * Exceptions are printed and swallowed, including ActivityNotFoundException when no app handles
 * the link.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.Uri;

import com.jaltano.mukunda.AboutUsAct;

public class WebsiteClickListener implements OnClickListener
{
	private final String url;
	final AboutUsAct activity;

	public WebsiteClickListener(AboutUsAct activity, String url)
	{
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		Uri uri = null;
		
		try {
			// Checking whether it has Internet connection
			if (AppUtils.isNetworkAvailable(activity)) {
				// The event is recorded before the intent starts, so it is logged even if opening
				// the link then fails.
				AboutUsAct.trackEvent(activity, "About Us", "On Click",
						"Examplesoft Logo clicked", null);

				// Uri.parse does not validate, so a malformed URL only fails when the intent is
				// started.
				uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				activity.startActivity(intent);
			} else {
				AppUtils.showNetworkError(activity);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
