/*
 * Shows a logo screen, then opens the app's main activity once every configured splash delay has
 * passed. onCreate sorts the shared splash list by sequence, sums the item delays into delayTime,
 * and passes the list and the handler to ActivityUtil.setLogo. It then queues message 0 after that
 * total delay. Message 0 reads the target class name from meta-data, starts that activity with the
 * launch data and finishes this one. Message 1 places a logo bitmap into its image view.
 */
package com.jalrimex.slot.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jalrimex.slot.common.constant.SlotInnerConst;
import com.jalrimex.slot.common.mgr.SlotMgr;
import com.jalrimex.slot.common.param.SDKLogoItem;
import com.jalrimex.slot.common.param.SdkSplashItem;
import com.jalrimex.slot.common.utils.ActivityUtil;
import com.jalrimex.slot.common.utils.AndroidUtil;
import com.jalrimex.slot.common.utils.ResUtil;
import com.jalrimex.slot.common.utils.SLog;
import com.jalrimex.slot.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SlotActivity extends Activity {
	private Handler handler ;
	private int delayTime ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(ResUtil.getLayoutId(SlotActivity.this, "slot_logo"));
		// A Handler built without a Looper binds to the thread that runs onCreate, so both
		// messages are handled on the UI thread, where views may be touched.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				if(msg.what == 0){
					String name = AndroidUtil.getMetaDataStringFromActivity(
							SlotInnerConst.MAIN_ACTIVITY_META, null, SlotActivity.this);
					 // When the meta-data entry is missing, the message is only logged, and this
					 // activity stays open on the logo screen.
					 if (name == null) {
						SLog.i(SlotInnerConst.MAIN_ACTIVITY_META +"  不存在,为null");
					} else {
						Intent intent = new Intent();
						
						
						// The data URI that launched this activity is copied onto the new intent
						// so the main activity receives it. If parsing throws, the error is logged
						// and the activity starts without data.
						String msgUri = SlotActivity.this.getIntent().getDataString();
						SLog.i("UC 数据："+msgUri);
						if(!StringUtils.isEmpty(msgUri)){
							try {
								intent.setData(Uri.parse(msgUri));
							} catch (Exception e) {
								e.printStackTrace();
								SLog.i("UC uri转换错误");
							}
						}
						
						intent.setClassName(getPackageName(),name);
						SlotActivity.this.startActivity(intent);
						// Finishing removes the logo screen from the back stack.
						finish();
					}  
				}
				if(msg.what==1){
					// The cast requires msg.obj to be an SDKLogoItem whenever what is 1.
					SDKLogoItem data = (SDKLogoItem) msg.obj;
					data.getImageView().setLayoutParams(data.getLayoutParams());
					data.getImageView().setImageBitmap(data.getBitmap());
				}
				
			}
		};
		SLog.i("开始获取图片");
		// With no configuration, delayTime stays 0 and message 0 is handled at once.
		delayTime = 0;
		if (SlotMgr.getInstance().getJtc() != null) {
        		List<SdkSplashItem> splash = SlotMgr.getInstance().getJtc().getSplashList();
        		// The empty list is stored back into the configuration, so later readers get a
        		// list instead of null.
        		if(splash == null){//避免出现空指针
        			SlotMgr.getInstance().getJtc().setSplashList(new ArrayList<SdkSplashItem>());
        			splash = SlotMgr.getInstance().getJtc().getSplashList();
        		}
					SLog.i("需要增加" + splash.size()+"张logo");
					//按顺序排序
					Collections.sort(splash, new Comparator<SdkSplashItem>(){
						@Override
						public int compare(SdkSplashItem lhs, SdkSplashItem rhs) {
							return Integer.compare(lhs.getSeq(), rhs.getSeq());
						}
					});
					for(SdkSplashItem item:splash){
						// Delays are added in milliseconds, because sendEmptyMessageDelayed takes
						// milliseconds: items of 1000 and 2000 mean launch after 3000.
						delayTime+=item.getDelayTime();
					}
					ActivityUtil.setLogo(SlotActivity.this, handler, splash);
		}
		handler.sendEmptyMessageDelayed(0, delayTime);
	}
}
