/*
 * An activity that tries ad networks in turn. It starts with the name in StartAdInfo.fallback,
 * then moves through fallback1 to fallback3 via mediate. It finishes at the first unrecognised
 * name or once the list is exhausted. Only the admob branch displays anything: it shows
 * UnityPlayerActivity's interstitial if that is loaded, and on close it reloads via
 * ShowInterstitialAd.loadAdmob and finishes. Every other network handler just calls mediate.
 * Because counter is per instance, each launch restarts the chain.
 */
package com.garridex.startads;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.garridex.interstitialads.ShowInterstitialAd;
import com.garridex.motorace3d.UnityPlayerActivity;

public class StartInterstitialActivity extends Activity {
	public static Activity activity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is kept so the static closeInmobi can finish the most recent instance.
		activity=this;
		
		// An empty or unrecognised name closes the activity without showing anything.
		if(StartAdInfo.fallback.equals("mobilecore"))
		{
			showMobilecore();
		}
		else
		{
			if(StartAdInfo.fallback.equals("admob"))
			{
				showAdmob();
			}
			else
			{
				if(StartAdInfo.fallback.equals("adbuddiz"))
				{
					showAdbuddiz();
				}
				else
				{
					if(StartAdInfo.fallback.equals("inmobi"))
					{
						showInmobi();
					}
					else
					{
						finish();
					}
				}
			}
		}
		
	}
	
	
	@Override
	public void onBackPressed() {
		// Back closes the activity and ends any remaining fallback chain.
		finish();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		
	}
	
	//Activity is about to go to sleep
	@Override
	public void onPause() {
		super.onPause();
		
		
	
	}
	
	// Tries the next configured fallback network, finishing once all are exhausted
	private void mediate()
	{
		// Calls 1, 2 and 3 select fallback1, fallback2 and fallback3, and any later call finishes.
		// For example, an unloaded primary admob ad moves to fallback1, and if fallback1 also
		// passes on, the chain moves to fallback2. Each call increments counter, so the chain ends
		// after at most four calls.
		counter++;
		if(counter==1)
		{
			if(StartAdInfo.fallback1.equals("mobilecore"))
			{
				showMobilecore();
			}
			else
			{
				if(StartAdInfo.fallback1.equals("adbuddiz"))
				{
					showAdbuddiz();
				}
				else
				{
					if(StartAdInfo.fallback1.equals("inmobi"))
					{
						showInmobi();
					}
					else
					{
						if(StartAdInfo.fallback1.equals("admob"))
						{
							showAdmob();
						}
						else
						{
							finish();
						}
					}
				}
			}
		}
		else
		{
			if(counter==2)
			{
				if(StartAdInfo.fallback2.equals("mobilecore"))
				{
					showMobilecore();
				}
				else
				{
					if(StartAdInfo.fallback2.equals("adbuddiz"))
					{
						showAdbuddiz();
					}
					else
					{
						if(StartAdInfo.fallback2.equals("inmobi"))
						{
							showInmobi();
						}
						else
						{
							if(StartAdInfo.fallback2.equals("admob"))
							{
								showAdmob();
							}
							else
							{
								finish();
							}
						}
					}
				}
			}
			else
			{
				if(counter==3)
				{
					if(StartAdInfo.fallback3.equals("mobilecore"))
					{
						showMobilecore();
					}
					else
					{
						if(StartAdInfo.fallback3.equals("adbuddiz"))
						{
							showAdbuddiz();
						}
						else
						{
							if(StartAdInfo.fallback3.equals("inmobi"))
							{
								showInmobi();
							}
							else
							{
								if(StartAdInfo.fallback3.equals("admob"))
								{
									showAdmob();
								}
								else
								{
									finish();
								}
							}
						}
					}
				}
				else
				{
					finish();
				}
			}
		}

		
	}
	
	private void showMobilecore()
	{
		// No display code exists for this network, so control passes straight to the next
		// fallback.
		mediate();
	}
	
	private void showAdmob()
	{
		// Rather than waiting for an unloaded ad, the chain moves on.
		if(UnityPlayerActivity.admobInterstitial.isLoaded())
		{
			// The listener is set before show so that closing the ad loads the next one and closes
			// this activity.
			UnityPlayerActivity.admobInterstitial.setAdListener(new AdListener()
			  {
				public void onAdClosed()
				{
					ShowInterstitialAd.loadAdmob();
					finish();
				}
			  });
			  UnityPlayerActivity.admobInterstitial.show();
		}
		else
		{
			mediate();
		}
		
	}
	
	
	private void showAdbuddiz()
	{
		// This branch, like the next one, only advances the fallback chain.
		mediate();
	}
	
	private void showInmobi()
	{
		mediate();
	}
	
	
	public static void closeInmobi()
	{
		try
		{
			// Any exception, such as a null field before any instance was created, is swallowed.
			activity.finish();
		}
		catch(Exception e)
		{
			
		}
		
	}
	
	/**
	 * This counts the fallbacks tried for this instance, and zero means only the primary network
	 * has been tried.
	 */
	private int counter=0;
	
	
}
