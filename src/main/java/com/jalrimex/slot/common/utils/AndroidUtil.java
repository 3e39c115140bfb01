package com.jalrimex.slot.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;

public class AndroidUtil
{
	/** a meta-data value of the given activity's manifest entry */
	public static String getMetaDataStringFromActivity(String name, String defValue, Activity activity)
	{
		try {
			return valueOf(activity.getPackageManager().getActivityInfo(activity.getComponentName(),
					PackageManager.GET_META_DATA).metaData, name, defValue);
		} catch (NameNotFoundException e) {
			return defValue;
		}
	}

	/** a meta-data value of the application's manifest entry */
	public static String getMetaDataStringApplication(String name, String defValue, Context context)
	{
		try {
			return valueOf(context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData, name, defValue);
		} catch (NameNotFoundException e) {
			return defValue;
		}
	}

	/** aapt stores a numeric-looking value as a number, so any type is turned into its text */
	private static String valueOf(Bundle data, String name, String defValue)
	{
		Object value = data == null ? null : data.get(name);
		return value == null ? defValue : String.valueOf(value);
	}
}
