/*
 * Stand-in for Vitamio's MediaController (Vitamio is not served here): the platform's own
 * media controller does the work.
 */
package io.vov.vitamio.widget;

import android.content.Context;

public class MediaController extends android.widget.MediaController {

	public MediaController(Context context) {
		super(context);
	}
}
