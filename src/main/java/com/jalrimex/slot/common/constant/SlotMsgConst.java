package com.jalrimex.slot.common.constant;

/**
 * Marker for the classes that talk to SlotMgr's handler by message.
 */
public interface SlotMsgConst
{
}
