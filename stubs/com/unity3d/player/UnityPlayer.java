package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine: each message meant for a Unity script is logged under the tag
 * "Unity" as "object.method(message)", where the start example and the tests read it.
 */
public class UnityPlayer {
	/**
	 * This stub only logs, while Unity calls the method on that GameObject.
	 */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", gameObject + "." + method + "(" + message + ")");
	}
}
