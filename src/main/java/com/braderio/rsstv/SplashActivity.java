package com.braderio.rsstv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.braderio.livetv.MainActivity;
import com.braderio.livetv.R;

import java.io.InputStream;
import java.net.URL;

/**
 * The launcher: downloads the channel feed from feed_url off the main thread, then opens
 * MainActivity with it as the extra "feed". When the feed cannot be had, the feed is empty.
 */
public class SplashActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final String url = getString(R.string.feed_url);
		new Thread(new Runnable() {
			@Override
			public void run() {
				RSSFeed feed;
				try {
					// The download runs on this worker thread; Android refuses network access on
					// the main thread.
					InputStream in = new URL(url).openStream();
					try {
						feed = RSSFeed.read(in);
					} finally {
						in.close();
					}
				} catch (Exception e) {
					feed = new RSSFeed();
				}
				final RSSFeed loaded = feed;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent(SplashActivity.this, MainActivity.class);
						intent.putExtra("feed", loaded);
						startActivity(intent);
						finish();
					}
				});
			}
		}).start();
	}
}
