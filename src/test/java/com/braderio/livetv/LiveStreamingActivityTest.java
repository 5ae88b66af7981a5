/*
 * Robolectric tests of LiveStreamingActivity, started the way SportFragment starts it, with
 * "ch_path" and "ch_name" extras. They cover playback of the path, the name label toggled by
 * touches, the progress layout hidden on prepare or on error, rotation without recreation, and a
 * path with the xxx prefix sent to a browser.
 */
package com.braderio.livetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import io.vov.vitamio.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class LiveStreamingActivityTest {

	static ActivityController<LiveStreamingActivity> watch(String path) {
		Intent intent = new Intent().putExtra("ch_path", path).putExtra("ch_name", "Channel One");
		return Robolectric.buildActivity(LiveStreamingActivity.class, intent).setup();
	}

	static void touch(View view) {
		long now = SystemClock.uptimeMillis();
		// A lone ACTION_DOWN at (1, 1) with no matching UP. Each such touch is expected to flip
		// the label's visibility.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
	}

	@Test
	public void playsThePathShowsTheNameAndATouchTogglesIt() {
		LiveStreamingActivity activity = watch("http://s/live.m3u8").get();
		VideoView video = (VideoView) activity.findViewById(R.id.surface_view);
		ShadowVideoView player = shadowOf(video);
		assertEquals("http://s/live.m3u8", player.getVideoPath());
		// START means start() was called after the path was set.
		assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
		TextView name = (TextView) activity.findViewById(R.id.name);
		assertEquals("Channel One", name.getText().toString());
		assertEquals(View.VISIBLE, name.getVisibility());
		touch(video);
		assertEquals(View.GONE, name.getVisibility());
		touch(video);
		assertEquals(View.VISIBLE, name.getVisibility());
	}

	@Test
	public void progressHidesWhenThePlayerIsPreparedOrFails() {
		LiveStreamingActivity prepared = watch("http://s/a").get();
		// The listener is called directly with a null player, so the activity's listener must not
		// read the player.
		shadowOf((VideoView) prepared.findViewById(R.id.surface_view)).getOnPreparedListener()
				.onPrepared(null);
		assertEquals(View.GONE, prepared.findViewById(R.id.progressLayout).getVisibility());

		LiveStreamingActivity failed = watch("http://s/b").get();
		View progress = failed.findViewById(R.id.progressLayout);
		// Checked first, so the GONE seen after onError is shown to come from the error callback.
		assertEquals(View.VISIBLE, progress.getVisibility());
		shadowOf((VideoView) failed.findViewById(R.id.surface_view)).getOnErrorListener()
				.onError(null, 1, 0);
		assertEquals(View.GONE, progress.getVisibility());
	}

	@Test
	public void rotationReachesTheActivityWithoutARebuild() {
		ActivityController<LiveStreamingActivity> controller = watch("http://s/a");
		LiveStreamingActivity activity = controller.get();
		Configuration rotated = new Configuration(activity.getResources().getConfiguration());
		rotated.orientation = Configuration.ORIENTATION_LANDSCAPE;
		rotated.screenWidthDp = rotated.screenHeightDp;
		rotated.screenHeightDp = activity.getResources().getConfiguration().screenWidthDp;
		// Robolectric recreates the activity unless it declares this change among those it handles
		// itself, so getting the same instance back shows there was no rebuild.
		controller.configurationChange(rotated);
		assertSame(activity, controller.get());
	}

	@Test
	public void anXxxPathIsHandedToABrowserInsteadOfPlayed() {
		LiveStreamingActivity activity = watch("xxxhttp://www.facebook.com/samplepage").get();
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		// The browser gets the path minus its three-character prefix, no player view is inflated,
		// and the activity finishes.
		assertEquals("http://www.facebook.com/samplepage", browser.getDataString());
		assertNull(activity.findViewById(R.id.surface_view));
		assertTrue(activity.isFinishing());
	}
}
