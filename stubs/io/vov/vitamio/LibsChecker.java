/*
 * Stand-in for Vitamio's LibsChecker (Vitamio is not served here). The stand-in player is the
 * platform's own, so there are no native libraries to unpack and the check always passes.
 */
package io.vov.vitamio;

import android.app.Activity;

public class LibsChecker {

	public static boolean checkVitamioLibs(Activity context) {
		return true;
	}
}
