package com.jalrimex.slot.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AndroidUtil
{
	/**
	 * A meta-data value of the given activity's manifest entry. aapt stores a numeric-looking
	 * value as a number, so any type is turned into its text.
	 */
	public static String getMetaDataStringFromActivity(String name, String defValue, Activity activity)
	{
		try {
			Bundle data = activity.getPackageManager().getActivityInfo(activity.getComponentName(),
					PackageManager.GET_META_DATA).metaData;
			return valueOf(data, name, defValue);
		} catch (Exception e) {
			SLog.i("meta-data " + name + " read fail: " + e);
			return defValue;
		}
	}

	/**
	 * A meta-data value of the application's manifest entry.
	 */
	public static String getMetaDataStringApplication(String name, String defValue, Context context)
	{
		try {
			Bundle data = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			return valueOf(data, name, defValue);
		} catch (Exception e) {
			SLog.i("meta-data " + name + " read fail: " + e);
			return defValue;
		}
	}

	private static String valueOf(Bundle data, String name, String defValue)
	{
		Object value = data == null ? null : data.get(name);
		return value == null ? defValue : String.valueOf(value);
	}
}
