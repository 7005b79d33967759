/*
 * Lets the user pick a carrier from a popup list, then opens the SMS app with that carrier's
 * caller-tune number and message already filled in. The carrier list comes from the static
 * callerTunes list, which must be filled before the activity is created; onCreate copies each
 * provider name into carrierNames for the popup adapter. Choosing a popup row copies that entry's
 * provider name, number and body into fields. The activate button goes ahead only once all three
 * are non-empty. Analytics start and stop with the activity's visible lifetime.
 */
package com.jaltano.mukunda;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.CallerTune;

public class CallerTuneAct extends Activity implements
		View.OnClickListener,AdapterView.OnItemClickListener {
	int position=0;
	TextView carrierText;
	Button activateButton;
	PopupWindow carrierPopup;
	ListView popupList;
	/**
	 * Static and read in onCreate with no null check, so a caller must assign it before starting
	 * this activity. Its order sets the popup row order, so a row index maps straight back to an
	 * entry.
	 */
	public static ArrayList<CallerTune> callerTunes;
	ArrayList<String> carrierNames;
	LinearLayout rootLayout;
/**
 * All three stay empty until a popup row is chosen; onClick treats an empty value as not yet
 * usable.
 */
String smsNumber="",smsBody="",providerName="";
	
	
	private void activateCallerTune(){
		trackEvent("Caller tune Screen", providerName, "Caller tune set", null);
		// The sms: URI carries only the recipient; the message text travels in the sms_body extra,
		// which messaging apps read to fill in the draft.
		Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse("sms:"+smsNumber));
		intent.putExtra("sms_body", smsBody);
		startActivity(intent);
		// Finishing here means leaving the SMS app does not land back on this screen.
		finish();
	}
	
	private void trackEvent(String category, String action, String label,Long value){
		// Get tracker.
		EasyTracker tracker = EasyTracker.getInstance(this);
		
		// Build and send an Event.
		tracker.send(MapBuilder
		    .createEvent(category, action, label, value)
		    .build()
		);
	}
	
	public PopupWindow showCarrierPopup(View anchorView){
		 carrierPopup=new PopupWindow(this);
		 popupList=new ListView(this);
		 popupList.setOnItemClickListener(this);
		 popupList.setCacheColorHint(Color.TRANSPARENT);
		 // simple_list_item_2 has two text views, but binding to text1 fills only the first with
		 // each provider name.
		 ArrayAdapter<String> adapter= new ArrayAdapter<String>(this,android.R.layout.simple_list_item_2, android.R.id.text1, carrierNames);
		 popupList.setAdapter(adapter);
		 carrierPopup.setFocusable(true);
		 
		 // The popup is as wide as the view it drops down from, which is the carrier text in
		 // onClick.
		 carrierPopup.setWidth(anchorView.getWidth());
		 carrierPopup.setHeight(LayoutParams.WRAP_CONTENT);
		 
		 //show popup
		 carrierPopup.showAtLocation(popupList, Gravity.CENTER, 0, 0);
		 
		 carrierPopup.setContentView(popupList);
		 return carrierPopup;
	}
	
	@Override
	public void onClick(View view) {
		
		if(view.equals(activateButton)){
			if(!providerName.equalsIgnoreCase("")){
				if(!smsNumber.equalsIgnoreCase("")){
					if(!smsBody.equalsIgnoreCase("")){
						activateCallerTune();
					}else{
						AppUtils.showMessage(getApplicationContext(), "Callertune Unavailable. Please try later.");
					}
				}else{
					AppUtils.showMessage(getApplicationContext(), "Callertune Unavailable. Please try later.");
				}
			}else{
				AppUtils.showMessage(getApplicationContext(), "Please select service provider.");
			}
		}else if(view.equals(carrierText)){
			// An open popup is dismissed first because each tap builds a new PopupWindow and
			// overwrites the field.
			if(carrierPopup!=null&&carrierPopup.isShowing()){
				carrierPopup.dismiss();
			}
			showCarrierPopup(carrierText).showAsDropDown(carrierText);
		}else if(view.equals(rootLayout)){
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Remove title bar
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_caller_tune);
		position=getIntent().getIntExtra("position", 0);
		carrierText = (TextView) findViewById(R.id.xedttxtCarrier);
		carrierText.setOnClickListener(this);
		activateButton = (Button) findViewById(R.id.xbtnvwActivateButton);
		activateButton.setOnClickListener(this);
		activateButton.setSelected(true);
		rootLayout=(LinearLayout) findViewById(R.id.xlinlayParentRoot);
		rootLayout.setOnClickListener(this);
		//fill data
		carrierNames=new ArrayList<String>();
		for(int i=0;i<callerTunes.size();i++){
			carrierNames.add(callerTunes.get(i).getProviderName());
		}
	}

	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position here is the popup row, which matches the callerTunes index because carrierNames
		// was built in the same order.
		if(carrierPopup.isShowing()){
			carrierPopup.dismiss();			
		}
		if(callerTunes!=null){
			carrierText.setText(callerTunes.get(position).getProviderName());
			smsNumber=callerTunes.get(position).getSmsNumber();
			smsBody=callerTunes.get(position).getSmsBody();
			providerName=callerTunes.get(position).getProviderName();
		}
		
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	
}
