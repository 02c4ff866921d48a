/*
 * Writes verbose messages to the Android log under the tag "UCS".
 */
package com.lanlevio.tools;

import android.util.Log;

public final class CustomLog {
	private static final String TAG = "UCS";

	public static void v(String msg) {
		Log.v(TAG, msg);
	}
}
