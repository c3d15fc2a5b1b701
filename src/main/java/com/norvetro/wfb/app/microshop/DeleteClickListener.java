/*
 * Sends a click on the bound delete icon to the activity's delete method. ButterKnife's debouncing
 * base drops a click that arrives before the main thread re-enables clicks.
 */
package com.norvetro.wfb.app.microshop;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DeleteClickListener extends DebouncingOnClickListener
{
	final MallGoodsDetailModifyActivity$$ViewBinder binder;
	private final MallGoodsDetailModifyActivity activity;
	DeleteClickListener(MallGoodsDetailModifyActivity$$ViewBinder binder, MallGoodsDetailModifyActivity activity)
	{
  		this.binder = binder;
  		this.activity = activity;
	}
  	
	@Override
	public void doClick(View view)
	{
		activity.delete(view);
	}
}
