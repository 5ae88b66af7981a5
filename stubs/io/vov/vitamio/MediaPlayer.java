/*
 * Stand-in for Vitamio's MediaPlayer (Vitamio is not served here): only the quality constant and
 * the listener types the app uses. The stand-in VideoView hands them on to the platform player's
 * listeners; as the app's listeners do not read the player, they are given none.
 */
package io.vov.vitamio;

public class MediaPlayer {

	public static final int VIDEOQUALITY_HIGH = 1;

	public interface OnPreparedListener {
		void onPrepared(MediaPlayer mp);
	}

	public interface OnErrorListener {
		boolean onError(MediaPlayer mp, int what, int extra);
	}
}
