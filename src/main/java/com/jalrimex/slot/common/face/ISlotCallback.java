package com.jalrimex.slot.common.face;

/**
 * A result for the game: the code is one of SlotConst's, data depends on it (a LoginInfo for a
 * login success), msg is the text that goes with it.
 */
public interface ISlotCallback
{
	void onCallback(int code, Object data, String msg);
}
