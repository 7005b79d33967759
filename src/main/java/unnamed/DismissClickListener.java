/*
 * Dialog button listener whose click just closes the dialog that sent it; the button index is
 * ignored, so one instance can serve any button.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.jaltano.mukunda.AboutUsAct;

/** Dismisses the dialog it is attached to. */
public class DismissClickListener implements OnClickListener
{
	final AboutUsAct activity;
	
	public DismissClickListener(AboutUsAct activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int button)
	{
		dialog.dismiss();
	}
}
