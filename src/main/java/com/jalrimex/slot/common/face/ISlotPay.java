package com.jalrimex.slot.common.face;

import com.jalrimex.slot.common.entry.ServerPayInfo;

import java.util.Map;

/**
 * A channel SDK that can pay.
 */
public interface ISlotPay
{
	/** channel fields sent with the order request to the slot server */
	Map<String, String> prePayOtherParam();

	/** pays the order the slot server made; the result goes to the callback as a SlotConst.PayRet */
	void pay(ServerPayInfo order, ISlotCallback callback);
}
