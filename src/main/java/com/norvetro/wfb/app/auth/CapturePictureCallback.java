/*
 * Turns the JPEG bytes from a camera shot into a cropped photo file and opens ShowPicActivity on
 * it. The bytes are decoded at reduced size, rotated and scaled to about 1600 pixels, cropped by
 * CaptureActivity.cropBitmap and saved. SessionState.photoPath passes the path to ShowPicActivity,
 * which decodes it in onCreate.
 */
package com.norvetro.wfb.app.auth;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.widget.Toast;

import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.util.camera.PhotoFileFactory;
import com.norvetro.wfb.util.pic.BitmapUtil;

import java.io.File;

/**
 * 拍照完成后的回调。<br>
 */
class CapturePictureCallback implements Camera.PictureCallback {
	
	final CaptureActivity activity;
	
	CapturePictureCallback(CaptureActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unused")
	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		// Cleared first so the flag is reset even when decoding or saving fails below.
		this.activity.capturing = false;
		BitmapFactory.Options options = null;
		Bitmap decoded = null;
		try {
			options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, options);
			options.inJustDecodeBounds = false;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			// The factor is the larger side divided by 1600. A 4000x3000 shot gives max(2, 1) = 2.
			// A shot under 1600 on both sides gives 0, which the decoder treats as no
			// downsampling.
			options.inSampleSize = Math.max(options.outWidth / 1600,options.outHeight / 1600);
			decoded = BitmapUtil.decodeByteArray(data, options);
			if (decoded == null) {
				// After a failed decode, retries at a factor at least twice as coarse: 2 becomes
				// 4, and 0 becomes 2.
				options.inSampleSize = Math.max(2,options.inSampleSize * 2);
				decoded = BitmapUtil.decodeByteArray(data, options);
			}
		} catch (Throwable e) {
			;
		}
		if (decoded != null) {
			Bitmap scaled = null;
			scaled = BitmapUtil.rotateAndScaleBitmap(decoded,activity.lastOrientation,1600.0f,true);
			Bitmap cropped = activity.cropBitmap(scaled);
			File file = PhotoFileFactory.newCropFile();
			boolean saved = false;
			saved = BitmapUtil.saveBitmap(cropped,file,Bitmap.CompressFormat.JPEG,100);
			if (!saved) {
				Toast.makeText(activity,
					"保存照片失败！",
					Toast.LENGTH_SHORT).show();
				return;
			}
			if ((cropped != null) && (!cropped.isRecycled())) {
				scaled.recycle();
			}
			Intent aIntent = new Intent();
			SessionState.photoPath = file.getAbsolutePath();
			aIntent.setClass(CaptureActivity.instance, ShowPicActivity.class);		
			activity.startActivityForResult(aIntent,100);
		} else {
			Toast.makeText(activity,
				"内存不足，保存照片失败！",
				Toast.LENGTH_SHORT).show();
		}		
	}
	
	
}
