/*
 * Shows the start ad bitmap full screen; a tap opens the ad's URL in a viewer and closes this
 * screen.
 */
package com.garridex.startads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class StartAdActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ImageView image=new ImageView(this);
		// The image and URL are read from static fields, so they must be set before this activity
		// is created.
		image.setImageBitmap(StartAdInfo.image);
		image.setOnClickListener(new View.OnClickListener()
		  {
			public void onClick(View v)
			{
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StartAdInfo.url)));
				// Finishing after the viewer starts removes this screen from the back stack.
				finish();
			}
		  });
		setContentView(image);
	}
}
