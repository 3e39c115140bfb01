package com.jalrimex.slot.common.exp;

public class SlotException extends Exception
{
	public SlotException(String message)
	{
		super(message);
	}
}
