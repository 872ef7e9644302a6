/*
 * Loads a new ad into the launcher activity's shared static interstitial, which must be assigned
 * before any call.
 */
package com.garridex.interstitialads;

import com.google.android.gms.ads.AdRequest;
import com.garridex.motorace3d.UnityPlayerActivity;

public class ShowInterstitialAd {
	
	public static void loadAdmob()
	{
		UnityPlayerActivity.admobInterstitial.loadAd(new AdRequest.Builder().build());
	}
}
