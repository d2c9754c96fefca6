/*
 * Thin wrapper over android.util.Log: info, debug and warning messages are written only while
 * m_LogOn is true, while errors are always written.
 */
package org.cocos2dx.googlesdk;

import android.util.Log;

public class GLog {

	/**
	 * Starts false, so only errors reach the log until a caller sets it.
	 */
	public static boolean m_LogOn = false;

	public static void i(final String TAG, final String msg) {
		if (m_LogOn) {
			Log.i(TAG, msg);
		}
		
	}

	public static void e(final String TAG, final String msg) {
		Log.e(TAG, msg);
	}

	public static void d(final String TAG, final String msg) {
		if (m_LogOn) {
			Log.d(TAG, msg);
		}
	}

	public static void w(final String TAG, final String msg) {
		if (m_LogOn) {
			Log.w(TAG, msg);
		}
	}

	

}
