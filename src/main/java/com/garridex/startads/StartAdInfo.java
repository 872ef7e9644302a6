/*
 * Holds the start-ad configuration and the downloaded image as static state shared by the
 * package's classes; the defaults mean no auto-show and no fallback network.
 */
package com.garridex.startads;

import android.graphics.Bitmap;

public class StartAdInfo {
	public static Bitmap image=null;
	public static String url="";
	public static String package_name="";
	public static int fallback_show=0;
	public static String fallback="";
	
	public static String fallback1="";
	public static String fallback2="";
	public static String fallback3="";
	
	
	public static int start_ad_autoshow=0;
	public static boolean start_ad_shown_manually=false;
}
