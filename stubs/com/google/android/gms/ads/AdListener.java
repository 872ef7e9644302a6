// Stand-in for the Google Mobile Ads SDK's AdListener, which no reachable registry serves.
package com.google.android.gms.ads;

public abstract class AdListener {
	
	public void onAdClosed()
	{
	}
}
