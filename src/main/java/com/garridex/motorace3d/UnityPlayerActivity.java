/*
 * On creation, builds and loads the shared interstitial, then reads the bundled start ad config
 * and passes it to start ad setup.
 */
package com.garridex.motorace3d;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.InterstitialAd;
import com.garridex.interstitialads.ShowInterstitialAd;
import com.garridex.startads.StartAd;

import org.json.JSONObject;

public class UnityPlayerActivity extends Activity {
	public static InterstitialAd admobInterstitial;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		admobInterstitial=new InterstitialAd(this);
		admobInterstitial.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
		// The ad unit is set first because loadAdmob loads the static field assigned just above.
		ShowInterstitialAd.loadAdmob();
		
		// A failure to read or parse the asset is printed and swallowed, so the activity still
		// starts.
		try {
			String json=new String(getAssets().open("start_ad.json").readAllBytes(), "UTF-8");
			StartAd.init(this, new JSONObject(json));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
