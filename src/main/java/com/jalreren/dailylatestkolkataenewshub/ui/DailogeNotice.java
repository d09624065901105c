/*
 * Shows a received notice as a full-screen dialog with a heading, a date string, a message with
 * tappable links and an image, all taken from intent extras. Read more forwards the notice's title
 * and link to CustomeWebView and closes this screen. Close just finishes it.
 */
package com.jalreren.dailylatestkolkataenewshub.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalreren.dailylatestkolkataenewshub.ImageLoaderDefintion;
import com.jalreren.dailylatestkolkataenewshub.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class DailogeNotice extends Activity {
	ImageView image;
	TextView date, msg,flink,title,dateformat;
	Button readmore, close;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features and flags are set before super.onCreate and setContentView, because a
		// window feature cannot be requested once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gcm_dialog);
		// The image loader must be initialised before getInstance is used to display the image
		// below.
		ImageLoaderDefintion.initImageLoader(DailogeNotice.this);
		date = findViewById(R.id.date);
		dateformat= findViewById(R.id.dateformat);
		image = findViewById(R.id.image);
		msg = findViewById(R.id.msg);
		readmore = findViewById(R.id.readmore);
		dateformat.setText(getIntent().getStringExtra("dateformat"));
		// The "title" extra fills the date view, while the "dateformat" extra fills the dateformat
		// view.
		date.setText(getIntent().getStringExtra("title"));
		msg.setText(getIntent().getStringExtra("msg"));


		// Turns web addresses, email addresses and phone numbers in the message into links.
		Linkify.addLinks(msg, Linkify.ALL);

		// A failure while displaying the image is only logged, and the notice is still shown
		// without it.
		try {
			ImageLoader imgloader = ImageLoader.getInstance();
			imgloader.displayImage(getIntent().getStringExtra("image"), image);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// A notice without a link, none at all or "http://", hides Read more.
		if (getIntent().getStringExtra("openURL") == null
				|| getIntent().getStringExtra("openURL").equalsIgnoreCase("http://")) {
			readmore.setVisibility(View.GONE);
		} else {
			readmore.setVisibility(View.VISIBLE);
			readmore.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getApplicationContext(),
							CustomeWebView.class);
					intent.putExtra("title", getIntent().getStringExtra("title"));
					intent.putExtra("openURL", getIntent().getStringExtra("openURL"));
					intent.putExtra("FromActivity", 0);
					startActivity(intent);
					// Finishing here removes the notice, so pressing back in the web view does not
					// return to it.
					finish();
				}
			});

		}

		close = findViewById(R.id.close);
		close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

	}

}
