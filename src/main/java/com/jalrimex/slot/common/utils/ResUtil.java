/*
 * Looks up resource ids by name at runtime through getIdentifier, in the context's own package.
 */
package com.jalrimex.slot.common.utils;

import android.content.Context;

public class ResUtil
{
	public static int getLayoutId(Context context, String name)
	{
		return getId(context, name, "layout");
	}

	public static int getId(Context context, String name, String type)
	{
		// getIdentifier answers 0 when no resource of that name and type exists.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
