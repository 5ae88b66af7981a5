/*
 * Plays one channel stream in a Vitamio VideoView or hands the address to a browser. onCreate
 * reads the "ch_path" and "ch_name" extras set by the category fragments. For a path starting with
 * "xxx", those three characters are stripped, the rest is opened with ACTION_VIEW, and the
 * activity finishes. Any other path sets up the videoview layout, shows the channel name, and
 * starts playback. Listeners hide the progress layout once the stream is prepared or fails, and
 * each touch toggles the name label.
 */
package com.braderio.livetv;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

public class LiveStreamingActivity extends Activity {
	private VideoView mVideoView;
	/**
	 * Replaced in onCreate by the "ch_path" extra before it is ever used.
	 */
	private String path = "xxxhttp://www.youtube.com/watch?v=u0EhCvLImck";
	private String name;
	private TextView mChannelName;
	private RelativeLayout mProgressLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Make sure the Vitamio is ready to use
		if (!LibsChecker.checkVitamioLibs(this))
			return;

		
		// Set by the category fragments from the tapped item's link, or from their fallback
		// address when the category is empty.
		path = (String) getIntent().getExtras().get("ch_path");
		// Case-insensitive test of the first three characters; for example "xxxabc" becomes the
		// address "abc".
		if (path.substring(0, 3).equalsIgnoreCase("xxx")) {
			// when no more channels available
			Uri uri = Uri.parse(path.substring(3));
			Intent toWeb = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(toWeb);
			// Finishing right away keeps this empty player off the back stack, so Back from the
			// browser returns to the list.
			finish();
		} else {
			setContentView(R.layout.videoview);

			mVideoView = (VideoView) findViewById(R.id.surface_view);

			name = (String) getIntent().getExtras().get("ch_name");
			mChannelName = (TextView) findViewById(R.id.name);
			// The name label starts visible; the touch listener below flips it between VISIBLE and
			// GONE.
			mChannelName.setText(name);

			mVideoView.setVideoPath(path);
			mVideoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
			mVideoView.setMediaController(new MediaController(this));
			mVideoView.start();

			// On Prepared
			mVideoView
					.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
						@Override
						public void onPrepared(MediaPlayer mp) {
							mProgressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
							// Removes the loading overlay once the stream is ready to play.
							mProgressLayout.setVisibility(View.GONE);
						}
					});
			// On error
			mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					mProgressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
					// Also hides the overlay on failure so it does not stay on screen
					// indefinitely.
					mProgressLayout.setVisibility(View.GONE);
					// False reports the error as not handled by this listener.
					return false;
				}
			});
			// Toggle the channel name on touch
			mVideoView.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					mChannelName = (TextView) findViewById(R.id.name);
					if (mChannelName.getVisibility() == View.VISIBLE) {
						mChannelName.setVisibility(View.GONE);
					} else {
						mChannelName.setVisibility(View.VISIBLE);
					}

					// Returning false leaves the event unconsumed, so the VideoView's own touch
					// handling still runs.
					return false;
				}
			});

		}
		
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// mVideoView stays null when the Vitamio check fails or the path was an "xxx" redirect, so
		// the guard skips resizing then.
		if (mVideoView != null)
			mVideoView.setVideoLayout(VideoView.VIDEO_LAYOUT_SCALE, 0);

		super.onConfigurationChanged(newConfig);
	}
}
