package com.jalrimex.slot.common.param;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

public class SDKLogoItem
{
	private ImageView imageView;
	private ViewGroup.LayoutParams layoutParams;
	private Bitmap bitmap;

	public SDKLogoItem(ImageView imageView, ViewGroup.LayoutParams layoutParams, Bitmap bitmap)
	{
		this.imageView = imageView;
		this.layoutParams = layoutParams;
		this.bitmap = bitmap;
	}

	public ImageView getImageView() {
		return imageView;
	}
	public ViewGroup.LayoutParams getLayoutParams() {
		return layoutParams;
	}
	public Bitmap getBitmap() {
		return bitmap;
	}
}
