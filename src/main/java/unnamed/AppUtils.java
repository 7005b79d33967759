/*
 * Static helpers: isNetworkAvailable asks the ConnectivityManager for the active network,
 * showNetworkError opens an alert whose OK button only closes it, and showMessage shows a short
 * toast. The constructor stores a context that none of the static methods reads.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/** Network checks and messages shared by the screens. */
public class AppUtils
{
	Context context;

	public AppUtils(Context context)
	{
		this.context = context;
	}

	@SuppressWarnings("deprecation")
	public static boolean isNetworkAvailable(Context context)
	{
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives null, which counts as offline, the same as a network that is not
		// connected.
		return info != null && info.isConnected();
	}

	public static void showNetworkError(Activity activity)
	{
		new AlertDialog.Builder(activity).setTitle("No network connection")
				.setMessage("Please check your internet connection and try again.")
				.setPositiveButton("OK", null).show();
	}

	public static void showMessage(Context context, String message)
	{
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
