/*
 * Runs when the delete confirmation is accepted: it shows a success toast and then finishes the
 * goods editing screen.
 */
package com.norvetro.wfb.app.microshop;

import com.norvetro.wfb.util.common.ToastUtil;
import com.norvetro.wfb.widget.dialog.sweetDialog.DialogClickListener;
import com.norvetro.wfb.widget.dialog.sweetDialog.SweetDialog;

class DeleteConfirmListener implements DialogClickListener
{
	final MallGoodsDetailModifyActivity activity;
	DeleteConfirmListener(MallGoodsDetailModifyActivity activity)
	{
		this.activity =activity;
	}

	@Override
	public void onClick(SweetDialog sweetDialog) {
		ToastUtil.show("删除成功");
		activity.finish();
	}
}
