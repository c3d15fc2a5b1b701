/*
 * Sends a debounced click on the third thumbnail to takePhotoImage3, which sets imageSlot to 3
 * before the image-source dialog opens.
 */
package com.norvetro.wfb.app.microshop;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TakePhoto3ClickListener extends DebouncingOnClickListener
{
	final MallGoodsDetailModifyActivity$$ViewBinder binder;
  	private final MallGoodsDetailModifyActivity activity;
  	TakePhoto3ClickListener(MallGoodsDetailModifyActivity$$ViewBinder binder, MallGoodsDetailModifyActivity activity)
  	{
  		this.binder = binder;
  		this.activity = activity;
  	}
  	
	@Override
	public void doClick(View view)
	{
		activity.takePhotoImage3(view);
	}
}
