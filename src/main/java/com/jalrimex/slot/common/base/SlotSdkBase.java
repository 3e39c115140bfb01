package com.jalrimex.slot.common.base;

import android.app.Activity;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.jalrimex.slot.common.entry.GameInfo;
import com.jalrimex.slot.common.face.ISlotCallback;
import com.jalrimex.slot.common.param.SdkParam;
import com.jalrimex.slot.common.param.SdkParamServer;

import java.lang.reflect.ParameterizedType;

/**
 * A channel SDK. SlotMgr creates one from each config entry's sdkProxyClass and calls init;
 * T is the channel's param class, parsed from the entry's own JSON.
 */
public abstract class SlotSdkBase<T extends SdkParam>
{
	protected Activity activity;
	private T param;

	@SuppressWarnings("unchecked")
	public void init(Activity activity, SdkParamServer server)
	{
		this.activity = activity;
		Class<T> type = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
		this.param = JSON.parseObject(server.getOrgStr(), type);
	}

	public T getParam()
	{
		return param;
	}

	public abstract void login(ISlotCallback callback);

	public abstract boolean supportLogout();

	public abstract void logout(ISlotCallback callback);

	public abstract boolean supportAccountCenter();

	public abstract void showAccountCenter();

	/** answers SlotConst.ExitRetType.GAME_EXIT when the game is to show its own exit */
	public abstract void exit(ISlotCallback callback);

	public abstract boolean supportOther();

	public abstract Object other(String name);

	public abstract void submitRoleInfo(GameInfo gameInfo);

	public abstract void requestAds(ViewGroup adContainer, int pos);

	public abstract void queryPoints(int pointId);

	public abstract void consumePoint(int pointId, int point);

	public abstract void awardPoints(int pointId, int point);

	public abstract void release();
}
