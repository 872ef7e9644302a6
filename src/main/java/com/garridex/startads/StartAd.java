/*
 * Copies start-ad settings from a JSON object into StartAdInfo's static fields and keeps the
 * calling Activity, which every later launch uses, so init must run first. Depending on the
 * settings, it starts DownloadImage tasks or goes straight to the network interstitial. The show
 * methods choose between StartInterstitialActivity, which tries the ad networks, and
 * StartAdActivity, the house ad built on the downloaded image.
 */
package com.garridex.startads;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

public class StartAd {

	private static Activity activity;
	
	public static void init(Activity activity,JSONObject jObject)
	{
		StartAd.activity=activity;
		// Each fallback key is optional, and a missing key leaves the previous value in place.
		try {
			StartAdInfo.fallback1=jObject.getString("start_ad_fallback1");
		} catch (Exception e) {
		}
		try {
			StartAdInfo.fallback2=jObject.getString("start_ad_fallback2");
		} catch (Exception e) {
		}
		try {
			StartAdInfo.fallback3=jObject.getString("start_ad_fallback3");
		} catch (Exception e) {
		}
		
		// These keys are read in order inside one try, so the first missing key or non-numeric
		// number stops the rest: nothing is downloaded or shown, and only the values read before
		// it stay set.
		try {
		StartAdInfo.start_ad_autoshow=Integer.parseInt(jObject.getString("start_ad_auto_show"));
		StartAdInfo.url=jObject.getString("start_ad_url");
		String image_url=jObject.getString("start_ad_image");
		StartAdInfo.package_name=jObject.getString("start_ad_package");
		StartAdInfo.fallback=jObject.getString("start_ad");
		StartAdInfo.fallback_show=Integer.parseInt(jObject.getString("start_ad_show"));
		
		if(!image_url.equals(""))
		{
			// This is a cache-only download that fills StartAdInfo.image without triggering any
			// display.
			DownloadImage imageLoader = new DownloadImage(activity,true);
			imageLoader.execute(image_url);
		}
		
		if(!StartAdInfo.url.equals(""))
		{
			// This second download, of the same image, runs the show decision in
			// DownloadImage.onPostExecute when it completes.
			DownloadImage imageLoader = new DownloadImage(activity);
			imageLoader.execute(image_url);
		}
		else
		{
			showStartInterstitial();
		}
		} catch (Exception e) {
		}
    	
		
	}
	
	public static void showStartInterstitial()
	{
		// Both flags must be 1, otherwise nothing is opened.
		if(StartAdInfo.fallback_show==1)
		{
			if(StartAdInfo.start_ad_autoshow==1)
			{
				openInterstitialActivity();
			}
			
		}

		
	}
	
	/**
	 * The manual path ignores auto-show, and the house ad is used only when fallback_show is not 1
	 * and an image was downloaded.
	 */
	public static void showStartInterstitialManual()
	{
		if(!StartAdInfo.start_ad_shown_manually)
		{
			if(StartAdInfo.fallback_show==1)
			{
			    openInterstitialActivity();
			}
			else
			{
				if(StartAdInfo.image!=null)
				{
					openHouseActivity();
				}				
			}
		}


	}
	
	
	public static void openHouseActivity()
	{
		// When the promoted package is installed, nothing is launched.
		if(!DownloadImage.isInstalled(activity))
		{
			Intent myIntent = new Intent(activity, StartAdActivity.class);
			activity.startActivity(myIntent);
		}
		
	}
	
	public static void openInterstitialActivity()
	{
	
		Intent myIntent = new Intent(activity, StartInterstitialActivity.class);
		activity.startActivity(myIntent);
			
	
	}
	
}
