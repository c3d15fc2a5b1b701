/*
 * Handles the camera button of the image-source dialog: it prepares an output file in the
 * activity's imageDir and starts the system camera with request code 1, so the activity's
 * onActivityResult later finds the picture through the photoFile set here.
 */
package com.norvetro.wfb.app.microshop;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

class CameraChoiceListener implements DialogInterface.OnClickListener {
		final MallGoodsDetailModifyActivity activity;
		CameraChoiceListener(MallGoodsDetailModifyActivity activity)
		{
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			// Repointing tempDir means onDestroy later passes imageDir, not the Temp folder made
			// in onCreate, to ImageFileUtil.deleteRecursively.
			activity.tempDir = new File(activity.imageDir);
			if (!activity.tempDir.exists()) {
				activity.tempDir.mkdirs();
			}
			// The name is a 14-digit timestamp with one-second resolution, so two captures within
			// the same second are given the same file.
			String filename = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
			activity.photoFile = new File(activity.imageDir, filename);
			Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.photoFile));
			activity.startActivityForResult(it, 1);
		}
	}
