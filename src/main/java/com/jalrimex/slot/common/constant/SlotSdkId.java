/*
 * Pairs an integer id with a name and registers each new instance in a static map for findById.
 */
package com.jalrimex.slot.common.constant;

import java.util.HashMap;
import java.util.Map;

public class SlotSdkId
{
	public static Map<Integer, SlotSdkId> typeMap = new HashMap<Integer, SlotSdkId>();
	
	private int id;
	private String name;
	
	public SlotSdkId(int id,
			String name)
	{
		this.id = id;
		this.name = name;
		// A later instance with the same id replaces the earlier one, and an unregistered id
		// yields null.
		typeMap.put(this.id, this);
	}
	
	public int getId()
	{
		return id;
	}
	public String getName()
	{
		return name;
	}
	
	public static SlotSdkId findById(int id)
	{
		return typeMap.get(id);
	}
	
	
}
