package com.norvetro.wfb.app.microshop;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * "相册": picks a picture from the gallery; onActivityResult crops it under code 0.
 */
class AlbumChoiceListener implements DialogInterface.OnClickListener {
	final MallGoodsDetailModifyActivity activity;

	AlbumChoiceListener(MallGoodsDetailModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent it = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(it, 0);
	}
}
