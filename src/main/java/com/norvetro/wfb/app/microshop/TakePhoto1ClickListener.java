/*
 * Sends a debounced click on the first thumbnail to takePhotoImage1, which sets imageSlot to 1
 * before the image-source dialog opens.
 */
package com.norvetro.wfb.app.microshop;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TakePhoto1ClickListener extends DebouncingOnClickListener
{
	final MallGoodsDetailModifyActivity$$ViewBinder binder;
  	private final MallGoodsDetailModifyActivity activity;
  	TakePhoto1ClickListener(MallGoodsDetailModifyActivity$$ViewBinder binder, MallGoodsDetailModifyActivity activity)
  	{
  		this.binder = binder;
  		this.activity = activity;
  	}
  	
	@Override
	public void doClick(View view)
	{
		activity.takePhotoImage1(view);
	}
}
