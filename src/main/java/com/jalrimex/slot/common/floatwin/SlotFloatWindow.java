package com.jalrimex.slot.common.floatwin;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Builds the config text that the debug window shows.
 */
public class SlotFloatWindow
{
	private static SlotFloatWindow instance;

	public static SlotFloatWindow getInstance()
	{
		if (instance == null)
			instance = new SlotFloatWindow();
		return instance;
	}

	public String genGlobalTxt(Class<?> cls, Object obj)
	{
		return "[global]\n" + fieldsTxt(cls, obj);
	}

	public String genSdkTxt(Class<?> cls, Object obj)
	{
		return "[sdk]\n" + fieldsTxt(cls, obj);
	}

	/** one line "name=value" for each instance field the class declares */
	private String fieldsTxt(Class<?> cls, Object obj)
	{
		StringBuilder txt = new StringBuilder();
		for (Field f : cls.getDeclaredFields()) {
			if (Modifier.isStatic(f.getModifiers())) continue;
			try {
				f.setAccessible(true);
				txt.append(f.getName()).append('=').append(f.get(obj)).append('\n');
			} catch (IllegalAccessException e) {
				txt.append(f.getName()).append("=?\n");
			}
		}
		return txt.toString();
	}
}
