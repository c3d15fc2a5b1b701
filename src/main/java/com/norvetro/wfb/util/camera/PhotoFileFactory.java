/*
 * Provides paths for cropped images in the image/crop folder under the storage directory, creating
 * that folder when it is missing.
 */
package com.norvetro.wfb.util.camera;

import com.norvetro.wfb.util.pic.ImageFileUtil;

import java.io.File;

public class PhotoFileFactory {
	/** 创建一个裁剪文件 */
	public static File newCropFile() {
		// The name comes from the current millisecond, and the file itself is not created here.
		File file = new File(cropDir(),
				System.currentTimeMillis() + ".jpeg");
		return file;
	}

	/** 裁剪文件保存根目录 */
	public static File cropDir() {
		String cropDir = ImageFileUtil.getStorageDir() + "/image/crop/";
		File cropDirFile = new File(cropDir);
		if (!cropDirFile.exists()) {
			cropDirFile.mkdirs();
		}
		return cropDirFile;
	}
}
