/*
 * Downloads one bitmap from a URL on a background thread, stores it in StartAdInfo.image, and
 * then, unless the task was built with exit set to true, decides which start ad to show. The
 * decision is the same in onPostExecute and showAdLogic. When auto-show is 1 and no installed
 * package name contains StartAdInfo.package_name, StartAdActivity is launched. Otherwise
 * StartAd.showStartInterstitial is called. StartAdInfo must already hold the configuration that
 * StartAd.init reads.
 */
package com.garridex.startads;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

public class DownloadImage extends AsyncTask<String, Void, Bitmap> {
	Activity activity;
	
	/**
	 * When true, the task only caches the image and shows nothing.
	 */
	private boolean exit=false;
	
	
	public DownloadImage(Activity activity)
	{
		this.activity=activity;
	}
	
	public DownloadImage(Activity activity, boolean exit)
	{
		this.activity=activity;
		this.exit=exit;
	}
    

    protected Bitmap doInBackground(String... urls) {
        String imageUrl = urls[0];
        Bitmap bitmap = null;
        // Any failure, such as a bad URL, a network error or undecodable data, leaves bitmap null,
        // and that null is what onPostExecute stores.
        try {
            InputStream in = new URL(imageUrl).openStream();
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.e("Error", String.valueOf(e.getMessage()));
            e.printStackTrace();
        }
        return bitmap;
    }

    protected void onPostExecute(Bitmap result) {
    	// This is stored even when null and replaces any earlier image, which
    	// showStartInterstitialManual checks before opening the house ad.
    	StartAdInfo.image=result;
    	if(!exit)
    	{
    		if(StartAdInfo.start_ad_autoshow==1)
    		{
    			// The house ad is skipped when its promoted package is already installed, and the
    			// network interstitial is used instead.
    			if(!isInstalled(activity))
    			{
    				Intent myIntent = new Intent(activity, StartAdActivity.class);
		    		    activity.startActivity(myIntent);
    			}
    			else
    			{
    				StartAd.showStartInterstitial();
    			}
    			
    		}
    	}
       
    }
    
    /**
     * This is the same decision as onPostExecute, for callers that already have the image.
     */
    public static void showAdLogic(Activity activity)
    {
    	if(StartAdInfo.start_ad_autoshow==1)
		{
			if(!isInstalled(activity))
			{
				Intent myIntent = new Intent(activity, StartAdActivity.class);
	    		    activity.startActivity(myIntent);
			}
			else
			{
				StartAd.showStartInterstitial();
			}
		}
    }
    
    public static boolean isInstalled(Activity activity) {
		PackageManager pm = activity.getPackageManager();

		List<ApplicationInfo> apps = pm.getInstalledApplications(PackageManager.GET_META_DATA);
		for (ApplicationInfo info : apps) 
		{
			// This is a substring match, so package_name "example" would match "com.example.game".
			if (info.packageName.contains(StartAdInfo.package_name))
			{
				return true;
			}
		}
		return false;
	}
}
