/*
 * Saves bitmaps as full-quality JPEG files named after the current time in a "MyImage" folder at
 * the external storage root. Each saved path is recorded in lastImagePath, in
 * SessionState.currentImagePath and in the SessionState photo slot selected by photoIndex.
 * getImageDir builds the folder path on first use, caches it in imageDir, and creates the folder
 * if it is missing. The class also provides getStorageDir, which falls back to the app's internal
 * files directory when no SD card is mounted, and deleteRecursively for removing folder trees.
 */
package com.norvetro.wfb.util.pic;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.norvetro.wfb.MyApplication;
import com.norvetro.wfb.globals.SessionState;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class ImageFileUtil { 	 
	/**
	 * Read once when the class loads, so later changes to storage state do not affect it.
	 */
	private final static File externalDir = Environment.getExternalStorageDirectory();//获取外部存储根目录
	private static String imageDir = "";//自定义的图片路径
	public static String lastImagePath = "";
	//获取文件存储路径
	public static String getStorageDir(){
		String state = Environment.getExternalStorageState();//判断外部SD卡是否存在
		if(state.equals(Environment.MEDIA_MOUNTED)){//有外部SD卡就将内容保存到外部SD卡
			return Environment.getExternalStorageDirectory().getAbsolutePath();//获取外部SD卡的路径
		}else{
			return MyApplication.getInstance().getApplicationContext().getFilesDir().getAbsolutePath();//返回内部存储
		}
	}
	
	/**
	 * 存储图片的方法
	 * @param bitmap
	 */
	@SuppressLint("SimpleDateFormat")
	public static void saveBitmap(Bitmap bitmap){
		String imageDir = getImageDir();//获得自定义的图片路径
		String jpegName = "";
		// Names have one-second resolution, so two saves within the same second get the same path
		// and the second overwrites the first.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");//用于产生图片的名字
		jpegName = "Card_" + sdf.format(new Date());//图片名字
		jpegName = imageDir+"/"+jpegName+".jpg";//图片路径
		// The path is recorded before writing, so it stays set even if the write below fails.
		lastImagePath = jpegName;
		//按当前的照片序号记录图片路径
		if (SessionState.photoIndex.equals("0")) {
			SessionState.photoPath0 = jpegName;
		} else if (SessionState.photoIndex.equals("1")) {
			SessionState.photoPath1 = jpegName;
		} else if (SessionState.photoIndex.equals("2")) {
			SessionState.photoPath2 = jpegName;
		} else if (SessionState.photoIndex.equals("3")) {
			SessionState.photoPath3 = jpegName;
		} else if (SessionState.photoIndex.equals("4")) {
			SessionState.photoPath4 = jpegName;
		} else if (SessionState.photoIndex.equals("5")) {
			SessionState.photoPath5 = jpegName;
		} else if (SessionState.photoIndex.equals("6")) {
			SessionState.photoPath6 = jpegName;
		}
		SessionState.currentImagePath = jpegName;
		Log.i("FileUtil", "saveBitmap:jpegName = "+jpegName);
		String tString="";
		FileOutputStream fileOutputStream = null;
		try{
			fileOutputStream = new FileOutputStream(jpegName);//地址
			BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);//把流写出去
			bufferedOutputStream.flush();
			// Closing the buffered stream also closes fileOutputStream; the second close in
			// finally has no effect.
			bufferedOutputStream.close();
			Log.i("FileUtil", "saveBitmap成功");
		}catch(IOException e){
			Log.i("FileUtil", "saveBitmap:失败");
			tString="saveBitmap:失败";
			// A failed write shows a short toast in addition to the log entry.
			Toast toast = Toast.makeText(MyApplication.getContext(), tString, Toast.LENGTH_SHORT);
			toast.show();
			e.printStackTrace();
		}finally{
			if (fileOutputStream != null) {
				try {
					fileOutputStream.close();
				} catch (IOException ignored) {
				}
			}
		}
	}
	//递归删除所有文件和文件夹（先改名再删除）
	public static void deleteRecursively(File fileOrDirectory) {
		if (fileOrDirectory != null && fileOrDirectory.exists()) {
			if (fileOrDirectory.isFile()) {
				// The temporary name is the absolute path with the current milliseconds appended,
				// so it differs from the original name.
				File tempFile = new File(fileOrDirectory.getAbsolutePath() + System.currentTimeMillis());
				fileOrDirectory.renameTo(tempFile);
				tempFile.delete();
			} else {
				File[] childFiles = fileOrDirectory.listFiles();
				// Children are removed before their parent because a directory must be empty to be
				// deleted; a null listing skips this step.
				if (childFiles != null && childFiles.length > 0) {
					for (File child : childFiles) {
						deleteRecursively(child);
					}
				}
				File tempFile = new File(fileOrDirectory.getAbsolutePath() + System.currentTimeMillis());
				fileOrDirectory.renameTo(tempFile);
				tempFile.delete();
			}
		}
	}

	/**
	 * Get the file dir.
	 * @return the dir path.
	 * 获取自定义图片路径
	 */
	private static String getImageDir() {
		if (imageDir.equals("")) {//判断imageDir是否有值（默认为空）
			imageDir = externalDir.getAbsolutePath() + "/" + "MyImage";
		}
		File dirFile = new File(imageDir);//创建文件夹
		if (!dirFile.exists()) {
			// mkdir creates only the last folder level, so this relies on the external storage
			// root existing.
			dirFile.mkdir();
		}
		return imageDir;
	}
}
