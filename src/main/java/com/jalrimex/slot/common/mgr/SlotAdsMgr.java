/*
 * Forwards ad and points requests to SlotMgr's handler as messages, so the handler thread does the
 * actual work. Each method logs, packs its arguments into an Object[] in a fixed order and posts
 * one message; the handler must read the same order for each what code.
 */
package com.jalrimex.slot.common.mgr;

import android.os.Message;
import android.view.ViewGroup;

import com.jalrimex.slot.common.utils.SLog;

public class SlotAdsMgr{

    private static SlotAdsMgr instance;

    /**
     * The instance is created lazily on the first call, and later calls return that same object.
     */
    public static SlotAdsMgr getInstance() {
        if (null == instance) {
            instance = new SlotAdsMgr();
        }
        return instance;
    }

    /**
     * 用户请求广告
     */
    public void requestAds(final int iSdkId, final ViewGroup adContainer, final int pos) {
        SLog.i("User want ads iSdkId:" + iSdkId);
        Message message = new Message();
        message.what = 16;
        message.obj = new Object[]{iSdkId, adContainer, pos};
        // The ad container travels in the message, so the handler receives the caller's ViewGroup
        // together with the SDK id and the position.
        SlotMgr.getInstance().mHandler.sendMessage(message);
    }

    /**
     * 用户查询积分
     */
    public void queryPoints(final int iSdkId, final int pointId) {
        SLog.i("User want query point iSdkId:" + iSdkId);
        Message message = new Message();
        message.what = 18;
        message.obj = new Object[]{iSdkId,pointId};
        SlotMgr.getInstance().mHandler.sendMessage(message);
    }

    /**
     * 用户消费积分
     */
    public void consumePoint(final int iSdkId, final int pointId, int needConsumePoint) {
        SLog.i("User want consume point :" + needConsumePoint);
        Message message = new Message();
        message.what = 19;
        // The order is iSdkId, pointId, then the amount; awardPoints uses an identical layout, so
        // only the what code distinguishes consuming from awarding.
        message.obj = new Object[]{iSdkId, pointId, needConsumePoint};
        SlotMgr.getInstance().mHandler.sendMessage(message);
    }

    /**
     * 用户积分奖励
     */
    public void awardPoints(final int iSdkId, final int pointId, int needConsumePoint) {
        SLog.i("User want award point :" + needConsumePoint);
        Message message = new Message();
        message.what = 20;
        message.obj = new Object[]{iSdkId, pointId, needConsumePoint};
        SlotMgr.getInstance().mHandler.sendMessage(message);
    }

}
