/*
 * Robolectric tests drive start ad setup through the launcher activity or direct init calls, then
 * check which activity each path starts: StartInterstitialActivity for ad networks,
 * StartAdActivity for a house ad, or none for a bad config. Helpers read the bundled JSON config
 * with overridden keys, swap the launcher's static interstitial for one that counts shows, and
 * build StartInterstitialActivity from a captured intent to see whether it finishes.
 */
package com.garridex.startads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.garridex.motorace3d.UnityPlayerActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.FutureTask;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class StartAdTest {
	/**
	 * A plain activity that serves as the context for init calls and records the activities they
	 * start.
	 */
	private Activity app=Robolectric.buildActivity(Activity.class).setup().get();
	/**
	 * Starts at zero in every test because JUnit creates a new instance for each test method.
	 */
	private int shown=0;
	
	// A loaded AdMob interstitial that counts its shows
	private InterstitialAd countingAdmob()
	{
		InterstitialAd ad=new InterstitialAd(app)
		  {
			public void show()
			{
				// Counted before super.show(), which clears the loaded flag and calls the
				// listener's onAdClosed.
				shown++;
				super.show();
			}
		  };
		// Loaded up front, so code that checks isLoaded() will show it.
		ad.loadAd(new AdRequest.Builder().build());
		return ad;
	}
	
	// The shipped config with the given keys and values put over it
	private JSONObject config(String... pairs) throws Exception
	{
		JSONObject json=new JSONObject(new String(app.getAssets().open("start_ad.json").readAllBytes()));
		// Pairs alternate key and value, so config("a", "1", "b", "2") puts a=1 and b=2 over the
		// asset's values.
		for(int i=0;i<pairs.length;i+=2)
		{
			json.put(pairs[i], pairs[i+1]);
		}
		return json;
	}
	
	// Inits a house ad for com.example.game with a 3x2 image, then lets the downloads finish
	private void initHouseAd() throws Exception
	{
		File png=File.createTempFile("start_ad", ".png");
		png.deleteOnExit();
		// A local file URI means the image download needs no network.
		ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
		StartAd.init(app, config("start_ad_url", "http://example.com/game", "start_ad_image", png.toURI().toString(), "start_ad_package", "com.example.game"));
		// A no-op task on the serial executor completes only after the work queued before it, so
		// get() waits for init's background work; idling the main looper then runs the results
		// posted back.
		FutureTask<Void> marker=new FutureTask<Void>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(marker);
		marker.get();
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	private Intent started(Activity activity, Class<?> expected)
	{
		Intent intent=shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}
	
	private boolean finishes(Intent intent)
	{
		// True means the activity called finish() during create.
		return Robolectric.buildActivity(StartInterstitialActivity.class, intent).create().get().isFinishing();
	}
	
	@Test
	public void startShowsAdmobInterstitial()
	{
		// The real launcher activity runs onCreate, which loads the interstitial and inits from
		// the bundled config, and is expected to start the interstitial screen.
		Intent launch=app.getPackageManager().getLaunchIntentForPackage("com.garridex.motorace3d");
		Intent intent=started(Robolectric.buildActivity(UnityPlayerActivity.class, launch).setup().get(), StartInterstitialActivity.class);
		assertTrue(UnityPlayerActivity.admobInterstitial.isLoaded());
		// Swapped in after launch, so the single counted show comes from
		// StartInterstitialActivity.
		UnityPlayerActivity.admobInterstitial=countingAdmob();
		assertTrue(finishes(intent));
		assertEquals(1, shown);
		// Show clears the loaded flag, so isLoaded() being true again means a new ad was requested
		// after the close.
		assertTrue(UnityPlayerActivity.admobInterstitial.isLoaded());
	}
	
	@Test
	public void houseAdOpensPromotedApp() throws Exception
	{
		initHouseAd();
		// The 3x2 size confirms that the downloaded image reached StartAdInfo.
		assertEquals(3, StartAdInfo.image.getWidth());
		assertEquals(2, StartAdInfo.image.getHeight());
		Activity house=Robolectric.buildActivity(StartAdActivity.class, started(app, StartAdActivity.class)).setup().get();
		((ViewGroup)house.findViewById(android.R.id.content)).getChildAt(0).performClick();
		Intent open=shadowOf(house).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("http://example.com/game", open.getDataString());
		assertTrue(house.isFinishing());
	}
	
	@Test
	public void installedPromotedAppGetsInterstitial() throws Exception
	{
		// With the promoted package installed, the house ad is expected to give way to the network
		// interstitial.
		PackageInfo game=new PackageInfo();
		game.packageName="com.example.game";
		shadowOf(app.getPackageManager()).installPackage(game);
		initHouseAd();
		started(app, StartInterstitialActivity.class);
	}
	
	@Test
	public void badConfigShowsNothing() throws Exception
	{
		// Two bad configs, one missing start_ad_package and one with a non-numeric auto show
		// value; neither may start any activity.
		JSONObject lacking=config();
		lacking.remove("start_ad_package");
		StartAd.init(app, lacking);
		StartAd.init(app, config("start_ad_auto_show", "yes"));
		assertNull(shadowOf(app).getNextStartedActivity());
	}
	
	@Test
	public void mediationTriesNetworksInTurn() throws Exception
	{
		// The first two networks are expected to fail through to admob, which gives one counted
		// show and then a reload.
		StartAd.init(app, config("start_ad", "mobilecore", "start_ad_fallback1", "adbuddiz", "start_ad_fallback2", "admob"));
		Intent intent=started(app, StartInterstitialActivity.class);
		UnityPlayerActivity.admobInterstitial=countingAdmob();
		assertTrue(finishes(intent));
		assertEquals(1, shown);
		assertTrue(UnityPlayerActivity.admobInterstitial.isLoaded());
		
		// With an unloaded interstitial, the activity still finishes and does not load it.
		UnityPlayerActivity.admobInterstitial=new InterstitialAd(app);
		assertTrue(finishes(intent));
		assertFalse(UnityPlayerActivity.admobInterstitial.isLoaded());
		
		UnityPlayerActivity.admobInterstitial=countingAdmob();
		// Set directly, an unknown primary name is expected to fall through to fallback1.
		StartAdInfo.fallback="unknown";
		StartAdInfo.fallback1="admob";
		assertTrue(finishes(intent));
		assertEquals(1, shown);
	}
	
	@Test
	public void showsOnDemand() throws Exception
	{
		// With auto show off, init starts nothing until the manual call.
		StartAd.init(app, config("start_ad_auto_show", "0"));
		assertNull(shadowOf(app).getNextStartedActivity());
		StartAd.showStartInterstitialManual();
		started(app, StartInterstitialActivity.class);
		
		// With this config and a bitmap set directly, the manual call opens the house ad.
		StartAd.init(app, config("start_ad_auto_show", "0", "start_ad_show", "0", "start_ad_package", "com.example.game"));
		StartAdInfo.image=Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
		StartAd.showStartInterstitialManual();
		started(app, StartAdActivity.class);
		
		// Once the manual flag is set, further manual calls start nothing.
		StartAdInfo.start_ad_shown_manually=true;
		StartAd.showStartInterstitialManual();
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
