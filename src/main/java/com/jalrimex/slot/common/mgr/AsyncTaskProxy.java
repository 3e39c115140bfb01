/*
 * Runs network work for the slot layer off the caller's thread and hands the results back through
 * Handler messages or shared static state. Order fetching and tips/login-mode loading post a
 * Message whose what code and Object[] layout the receiving Handler reads by position, so the
 * array order here is a contract with that handler. The click-count update is fire-and-forget.
 * Parameter loading writes SlotMgr.slotLogin and SlotMgr.slotPay, sets SlotMgr.isInit, then wakes
 * every thread waiting on SlotMgr.slotLoadConfigLock, so woken waiters find the loaded or default
 * values.
 */
package com.jalrimex.slot.common.mgr;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalrimex.slot.common.base.SlotSdkBase;
import com.jalrimex.slot.common.constant.SlotInnerConst;
import com.jalrimex.slot.common.constant.SlotMsgConst;
import com.jalrimex.slot.common.entry.GameInfo;
import com.jalrimex.slot.common.entry.ServerPayInfo;
import com.jalrimex.slot.common.entry.SubPkgConfigRes;
import com.jalrimex.slot.common.entry.UserPayInfo;
import com.jalrimex.slot.common.face.ISlotCallback;
import com.jalrimex.slot.common.face.ISlotPay;
import com.jalrimex.slot.common.utils.HttpHelper;
import com.jalrimex.slot.common.utils.SLog;
import com.jalrimex.slot.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class AsyncTaskProxy implements SlotMsgConst {

    /**
     * 异步任务执行代理
     */
    public static void asyncTask(final UserPayInfo payInfo, final int iSdkId,
                                 final ISlotPay payInst, final SlotSdkBase<?> baseInst, final Handler mHandler, final GameInfo gameInfo) {
        // AsyncTask.execute runs the Runnable on AsyncTask's shared serial executor, so this
        // queues behind other tasks posted the same way.
        AsyncTask.execute(new Runnable() {

            @Override
            public void run() {
                boolean isSuccess = false;
                String errMsg = "";
                ServerPayInfo serverPayInfo = null;
                try {
                    serverPayInfo = SlotPayHelper.getSlotOrder(payInfo, iSdkId,
                            payInst.prePayOtherParam(), baseInst.getParam(), gameInfo);
                    // isSuccess becomes true only once getSlotOrder returns without throwing; on
                    // failure serverPayInfo stays null and errMsg holds the exception message,
                    // which may itself be null.
                    isSuccess = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    errMsg = e.getMessage();
                }
                Message message = new Message();
                message.what = 4;
                // The handler unpacks this array by index: [0] boxed success flag, [1] error text,
                // [2] pay instance, [3] order or null, [4] boxed SDK id; reordering it breaks the
                // receiver.
                message.obj = new Object[]{isSuccess, errMsg,
                        payInst, serverPayInfo, iSdkId};
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * 小贴士和获取登陆模式异步线程
     */
    public static void initTipsAndLogin(final String gameId, final String chId, final String gameVer,
                                        final Handler mHandler, final int sdkId, final ISlotCallback callback) {
        AsyncTask.execute(new Runnable() {

            @Override
            public void run() {
                String result = "";
                try {
                    // If the fetch throws, result stays empty and the check below falls through to
                    // the what = 1 message.
                    result = SlotPayHelper.initTipsParams(gameId, chId, gameVer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The substring test skips JSON parsing for replies that cannot hold a code
                    // field.
                    if (StringUtils.isNotEmpty(result) && result.contains("code")) {
                        JSONObject jsonObject = JSON.parseObject(result);
                        //判断是否成功
                        if ("S".equalsIgnoreCase(jsonObject.getString("code"))) {
                            SubPkgConfigRes subPkgConfigRes = JSON.parseObject(result, SubPkgConfigRes.class);
                            // For example, code "S" with state 1 posts what = 25 carrying the
                            // parsed config; code "S" with state 0 posts what = 1. Any other code,
                            // an empty reply or a parse exception also posts what = 1, so the
                            // callback is answered with one of these two codes.
                            if (subPkgConfigRes.getState() == 1) {
                                //回传小贴士数据
                                Message message = new Message();
                                message.what = 25;
                                // The two layouts differ: what = 25 puts the config first, while
                                // what = 1 carries only sdkId and callback.
                                message.obj = new Object[]{subPkgConfigRes, sdkId, callback};
                                mHandler.sendMessage(message);
                            } else {
                                Message message = new Message();
                                message.what = 1;
                                message.obj = new Object[]{sdkId, callback};
                                mHandler.sendMessage(message);
                            }
                        } else {
                            Message message = new Message();
                            message.what = 1;
                            message.obj = new Object[]{sdkId, callback};
                            mHandler.sendMessage(message);
                        }
                    } else {
                        Message message = new Message();
                        message.what = 1;
                        message.obj = new Object[]{sdkId, callback};
                        mHandler.sendMessage(message);
                    }
                } catch (Exception e) {
                    // A parse failure still posts what = 1, so the handler is notified even when
                    // the reply is malformed.
                    e.printStackTrace();
                    Message message = new Message();
                    message.what = 1;
                    message.obj = new Object[]{sdkId, callback};
                    mHandler.sendMessage(message);
                }
            }
        });
    }

    /**
     * 更新点击事件次数
     */
    public static void updateClickCount(final String configId) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> param = new HashMap<String, String>();
                param.put("configId", configId);
                try {
                    // The URL is SlotMgr's configured server host plus a fixed path, and configId
                    // is the only posted field.
                    String result = HttpHelper.URLPost(SlotMgr.getInstance().getJtc().getServerHost() + SlotInnerConst.UPDATE_CLICK_URL, param);
                    SLog.i("更新点击事件返回：" + result);
                } catch (Exception e) {
                    // Failures are only logged; there is no retry and the caller is never told.
                    SLog.i("更新点击事件失败");
                }
            }
        });
    }

    /**
     * 异步获取该用户模式
     */
    public static void initParams(final String gameId, final String chId,
                                  String gameVer, final Handler mHandler, final Context context) {
        // A dedicated thread is used here, so this load does not queue behind work posted through
        // AsyncTask.execute.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = "";
                try {
                    // On failure result stays empty, which leads to the default-configuration
                    // branch below.
                    result = SlotPayHelper.initParams(gameId, chId, context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //模式解析
                try {
                    if (!StringUtils.isEmpty(result) && result.contains("errcode")) {
                        JSONObject jsonObject = JSON.parseObject(result);
                        //判断结果
                        if (jsonObject.containsKey("errcode") &&
                                jsonObject.getIntValue("errcode") == 0) {
                            // errcode must be present and equal 0. For example,
                            // {"errcode":0,"slotLogin":1,"slotPay":2} sets slotLogin to 1 and
                            // slotPay to 2; fastjson's getIntValue yields 0 for a missing key, so
                            // an absent slotLogin becomes 0.
                            SlotMgr.slotLogin = jsonObject.getIntValue("slotLogin");
                            SlotMgr.slotPay = jsonObject.getIntValue("slotPay");
                            SLog.i("获取参数成功");
                        } else {
                            // The default configuration is whatever SlotMgr.slotLogin and
                            // SlotMgr.slotPay already held, since neither is written on this path.
                            SLog.i("获取参数失败，启用默认配置");
                        }
                    } else {
                        SLog.i("获取参数失败，启用默认配置");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    SLog.i("获取参数失败，启用默认配置");
                }
                // isInit is set on every outcome, success or failure, so threads waiting for the
                // configuration always proceed.
                SLog.i("当前参数配置：slotLogin=[" + SlotMgr.slotLogin + "],slotPay=[" + SlotMgr.slotPay + "]");
                //修改标志位
                SlotMgr.isInit = true;
                //通知等待线程继续
                synchronized (SlotMgr.slotLoadConfigLock) {
                    // notifyAll must be called while holding the lock's monitor; it wakes every
                    // thread blocked in wait on slotLoadConfigLock.
                    SlotMgr.slotLoadConfigLock.notifyAll();
                }
            }
        }).start();
    }
}
