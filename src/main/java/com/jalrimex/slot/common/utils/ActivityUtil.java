package com.jalrimex.slot.common.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.jalrimex.slot.common.param.SDKLogoItem;
import com.jalrimex.slot.common.param.SdkSplashItem;

import java.io.InputStream;
import java.util.List;

public class ActivityUtil
{
	/**
	 * Sends each splash item, in list order, to the handler as message 1 with its image from the
	 * assets, once the items before it have had their delays. All go to the layout's logo view.
	 */
	public static void setLogo(Activity activity, Handler handler, List<SdkSplashItem> splash)
	{
		ImageView view = (ImageView) activity.findViewById(ResUtil.getId(activity, "slot_logo_img", "id"));
		long at = 0;
		for (SdkSplashItem item : splash) {
			Bitmap bitmap = null;
			try {
				InputStream in = activity.getAssets().open(item.getImg());
				bitmap = BitmapFactory.decodeStream(in);
				in.close();
			} catch (Exception e) {
				SLog.i("logo " + item.getImg() + " read fail");
			}
			Message msg = handler.obtainMessage(1, new SDKLogoItem(view, view.getLayoutParams(), bitmap));
			handler.sendMessageDelayed(msg, at);
			at += item.getDelayTime();
		}
	}
}
