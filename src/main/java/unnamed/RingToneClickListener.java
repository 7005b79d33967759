/*
 * Click handler for ring tone rows that opens RingToneAct with the clicked view's id passed as the
 * "position" extra. The adapter's context must be able to start activities.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.jaltano.mukunda.RingToneAct;

class RingToneClickListener implements OnClickListener
{
	final RingToneAdapter adptr;

	RingToneClickListener(RingToneAdapter adapter)
	{
		adptr = adapter;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(adptr.context, RingToneAct.class);
	    // SINGLE_TOP reuses a RingToneAct already at the top of the stack and delivers the intent
	    // to it instead of creating another instance.
	    intent.setFlags (Intent.FLAG_ACTIVITY_SINGLE_TOP |
	        		Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
	    intent.putExtra("position", v.getId());
	    adptr.context.startActivity(intent);
	}
}
