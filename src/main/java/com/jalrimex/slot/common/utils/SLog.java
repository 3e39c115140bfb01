/*
 * Writes info and debug lines under one fixed tag; String.valueOf turns a null message into
 * "null".
 */
package com.jalrimex.slot.common.utils;

import android.util.Log;

public class SLog
{
	private static final String TAG = "SlotSDK";

	public static void i(String msg)
	{
		Log.i(TAG, String.valueOf(msg));
	}

	public static void d(String msg)
	{
		Log.d(TAG, String.valueOf(msg));
	}
}
