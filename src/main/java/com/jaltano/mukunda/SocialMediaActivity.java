/*
 * Shows share icons and passes the bundle from the BundleToShare intent extra to a
 * SocialNetworkingManager for the chosen network. Facebook, email and WhatsApp each build a new
 * manager only when a network is available. Twitter shows only an out-of-service message. Tapping
 * the surrounding layout closes the screen. Activity results are forwarded to the Facebook session
 * so its SDK can complete requests it started.
 */
package com.jaltano.mukunda;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jaltano.helper.SocialNetworkingManager;
import com.jaltano.helper.SocialNetworkingManager.SocialNetworkType;
import com.facebook.Session;

import unnamed.AppUtils;

public class SocialMediaActivity extends Activity implements View.OnClickListener {
	Activity activity;
	SocialNetworkingManager networkManager;
	ImageView facebookIcon,twitterIcon,emailIcon,whatsAppIcon;
	LinearLayout shareLayout;


	private void bindViews()
	{
		facebookIcon=(ImageView)findViewById(R.id.ximgvwFacebook);
		twitterIcon=(ImageView)findViewById(R.id.ximgvwTwitter);
		emailIcon=(ImageView)findViewById(R.id.ximgvwEmail);
		whatsAppIcon=(ImageView)findViewById(R.id.ximgvwWhatsApp);

		emailIcon.setOnClickListener(this);
		facebookIcon.setOnClickListener(this);
		twitterIcon.setOnClickListener(this);
		whatsAppIcon.setOnClickListener(this);
		shareLayout=(LinearLayout)findViewById(R.id.xlinlayShareAct);
		shareLayout.setOnClickListener(this);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {		
		super.onActivityResult(requestCode, resultCode, data);
		// The Facebook SDK's Session needs each activity result to finish a login or permission
		// request launched from this activity.
		Session.getActiveSession().onActivityResult(this, requestCode,resultCode, data);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_layout);
		activity=this;
		bindViews();
	}

	@Override
	public void onClick(View v) {
		if(v==facebookIcon)
		{
			if(AppUtils.isNetworkAvailable(activity)){
				// Each tap makes a new manager that replaces the previous one in networkManager,
				// and the bundle is read again from the launching intent.
				networkManager=new SocialNetworkingManager(activity,SocialNetworkType.FACEBOOK,getIntent().getExtras().getBundle("BundleToShare"));
				networkManager.shareWithSelectedNetwork();
			}else{
				AppUtils.showNetworkError(activity);
			}
		}
		else if(v==twitterIcon)
		{
			AppUtils.showMessage(activity, "Temporarily out of service");
		}
		else if(v==emailIcon)
		{
			if(AppUtils.isNetworkAvailable(activity)){
				networkManager=new SocialNetworkingManager(activity,SocialNetworkType.EMAIL,getIntent().getExtras().getBundle("BundleToShare"));
				networkManager.shareWithSelectedNetwork();
			}else{
				AppUtils.showNetworkError(activity);
			}
		}

		else if(v==whatsAppIcon){
			if(AppUtils.isNetworkAvailable(activity)){
				networkManager=new SocialNetworkingManager(activity,SocialNetworkType.WHATSAPP,getIntent().getExtras().getBundle("BundleToShare"));
				networkManager.shareWithSelectedNetwork();
			}else{
				AppUtils.showNetworkError(activity);
			}
		}else if(v==shareLayout){
			finish();
		}

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();		
	}

	@Override
	public void onStop() {
		super.onStop();
	}	

}
