// Stand-in for the Google Mobile Ads SDK's InterstitialAd, which no reachable registry serves.
// There is no ad server: a load always succeeds, and a shown ad is closed at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private boolean loaded=false;
	private AdListener listener;
	
	public InterstitialAd(Context context)
	{
	}
	
	public void setAdUnitId(String adUnitId)
	{
	}
	
	public void loadAd(AdRequest request)
	{
		loaded=true;
	}
	
	public boolean isLoaded()
	{
		return loaded;
	}
	
	public void setAdListener(AdListener listener)
	{
		this.listener=listener;
	}
	
	public void show()
	{
		loaded=false;
		listener.onAdClosed();
	}
}
