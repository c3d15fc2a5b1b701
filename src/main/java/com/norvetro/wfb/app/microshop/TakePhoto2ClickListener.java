/*
 * Sends a debounced click on the second thumbnail to takePhotoImage2, which sets imageSlot to 2
 * before the image-source dialog opens.
 */
package com.norvetro.wfb.app.microshop;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TakePhoto2ClickListener extends DebouncingOnClickListener
{
	final MallGoodsDetailModifyActivity$$ViewBinder binder;
  	private final MallGoodsDetailModifyActivity activity;
  	TakePhoto2ClickListener(MallGoodsDetailModifyActivity$$ViewBinder binder, MallGoodsDetailModifyActivity activity)
  	{
  		this.binder = binder;
  		this.activity = activity;
  	}
  	
	@Override
	public void doClick(View view)
	{
		activity.takePhotoImage2(view);
	}
}
