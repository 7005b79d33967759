/*
 * Shows a list of other apps passed in by the launching intent, with a banner ad, and opens an
 * app's URL when its row is tapped. The list arrives as the parcelable array extra MoreAppslist
 * and goes both to the adapter and to the click handler, so a tapped row position indexes the same
 * list the adapter draws. The layout and view ids are those of activity_videolyrics, reused here.
 */
package com.jaltano.mukunda;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import unnamed.MoreAppItem;
import unnamed.MoreAppsAdListener;
import unnamed.MoreAppsAdapter;

public class MoreAppsAct extends SherlockFragmentActivity implements AdapterView.OnItemClickListener{
        Context appContext;
        ListView appList;
        MoreAppsAdapter appsAdapter;
        ArrayList<MoreAppItem> moreApps;
        RelativeLayout backgroundLayout;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_videolyrics);
                appContext=this;
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#EB8727")));
                // getExtras() is dereferenced directly, so the activity must be started with this
                // extra set.
                moreApps = getIntent().getExtras().getParcelableArrayList("MoreAppslist");
                appList=(ListView) findViewById(R.id.xlstvwVideoLyrics);
                backgroundLayout = (RelativeLayout) findViewById(R.id.xrellayVideoLyrics);
                backgroundLayout.setBackgroundResource(R.drawable.app_bg);
                appsAdapter = new MoreAppsAdapter(appContext, moreApps);
                appList.setAdapter(appsAdapter);
                appList.setOnItemClickListener(this);
                
                AdView adView = (AdView)this.findViewById(R.id.adViewvideoLyrics);
            adView.loadAd(new AdRequest.Builder().build());
            adView.setAdListener(new MoreAppsAdListener(this));
                
                
        }

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The URL is whatever the item holds; ACTION_VIEW lets the system pick the app that
			// handles it, such as a browser or store.
			Intent appMarketIntent=new Intent(Intent.ACTION_VIEW,Uri.parse(moreApps.get(position).getAppUrl()));
			startActivity(appMarketIntent);
			
		}

		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// Only the action-bar up arrow is handled, and it finishes the screen; every item
			// still returns true as consumed.
			switch(item.getItemId()){
			case android.R.id.home:
				finish();
				break;
			}
			return true;
		}
        
        
}
