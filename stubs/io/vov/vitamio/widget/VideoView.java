/*
 * Stand-in for Vitamio's VideoView (Vitamio is not served here): the platform's own VideoView
 * plays the stream, and Vitamio's listener types are handed on to the platform player's.
 */
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends android.widget.VideoView {

	public static final int VIDEO_LAYOUT_SCALE = 1;

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The platform player picks the stream's quality itself. */
	public void setVideoQuality(int quality) {
	}

	/** The platform VideoView scales the video to its bounds on each layout pass. */
	public void setVideoLayout(int layout, float aspectRatio) {
		requestLayout();
	}

	public void setOnPreparedListener(final MediaPlayer.OnPreparedListener l) {
		super.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(android.media.MediaPlayer mp) {
				// Listeners get null here, unlike Vitamio, which passes its own player.
				l.onPrepared(null);
			}
		});
	}

	public void setOnErrorListener(final MediaPlayer.OnErrorListener l) {
		super.setOnErrorListener(new android.media.MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
				return l.onError(null, what, extra);
			}
		});
	}
}
