/*
 * Drives the app update flow. showUpdateDialog picks a dialog from updateType, and its buttons
 * reach startDownload. startDownload shows a progress dialog and runs DownloadThread, which
 * fetches the APK with downloadApk off the UI thread and hands it to installApk. The download URL
 * and update message are static fields that callers must fill first. installApk launches the
 * system installer only when the archive's package name and signatures match the running app.
 */
package com.norvetro.wfb.util.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import com.norvetro.wfb.app.user.WelcomeActivity;
import com.norvetro.wfb.globals.SessionState;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class VersionUpdater {
	
	/**
	 * Computed once when the class loads, from the value of SessionState.apkBaseName at that
	 * moment.
	 */
	private static String apkFileName = SessionState.apkBaseName+".apk";//下载后保存的文件名
	public static String downloadUrl;  //更新URL
	public static String newVersion;  //新版本号
	public static String updateMessage = "";  //更新信息
	private static String currentVersion = null;  //当前版本号
	/**
	 * Any other non-empty value makes showUpdateDialog do nothing.
	 */
	public String updateType = "2";  //更新类型：1 强制更新 、0 非强制更新、 2 不用更新
	Activity activity = null; 
	/**
	 * When this is "WelcomeActivity", the no-update and cancel paths continue via navigateNext;
	 * the one-argument constructor leaves it empty.
	 */
	String hostActivityName = "";

	/**
	 * 构造函数
	 * @param act 
	 */
	public VersionUpdater(Activity act){
		activity = act;
	}

	public VersionUpdater(Activity act,String hostActivityName){
		activity = act;
		this.hostActivityName = hostActivityName;
	}
	
	/**
	 * 通过网络下载文件
	 * @param urlStr
	 * @return
	 * @throws IOException
	 */
	public static File downloadApk(String urlStr,ProgressDialog pd) throws IOException {

		File file = null;
		// Returns null without any network access when external storage is not mounted.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {

			URL url = new URL(urlStr);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			try {
			conn.setConnectTimeout(5 * 1000);

			// 设置进度平分最大量
			int max = conn.getContentLength() / 1024;
			pd.setMax(max);

			InputStream is = conn.getInputStream();
			try {
			file = new File(Environment.getExternalStorageDirectory(),
					apkFileName);
			// Each opened resource has its own finally block, so the file stream, the input stream
			// and the connection are closed in reverse order even if a read or write throws.
			FileOutputStream fos = new FileOutputStream(file);
			try {

			BufferedInputStream bis = new BufferedInputStream(is);
			byte[] buffer = new byte[1024];
			int len;
			int total=0;
			while ((len = bis.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
				total+= len;

				int progress = total/1024;
				// 设置当前进度
				pd.setProgress(progress);
			}
			bis.close();
			} finally {
				fos.close();
			}
			} finally {
				is.close();
			}
			} finally {
				conn.disconnect();
			}
		}

		return file;
	}

	/**
	 * 取当前版本号
	 */
	public String getCurrentVersion(){
		// Also caches the result in the static currentVersion; the result is null when the package
		// cannot be found.
		currentVersion = getVersionName(activity,activity.getPackageName()); 
        return currentVersion;
	}
	
	/**
	 * 获取程序版本名
	 * @param ctx
	 * @param packageName
	 * @return
	 */
	public  String getVersionName(Context ctx, String packageName)   
    {   
            String versionName = null;   
            PackageManager manager = ctx.getPackageManager();   
            PackageInfo info;   
            try {   
                    info = manager.getPackageInfo(packageName, 0);   
                    versionName = info.versionName;   
            } catch (PackageManager.NameNotFoundException e) {   
                    // 找不到包时返回null
            }   
            return versionName;   
    }
	
	/*
	 * 安装APK文件
	 */
	protected void installApk(File file) {  
	   // A mismatched or unreadable archive is deleted and nothing is launched.
	   if (!hasMatchingSignature(file)) {
		   file.delete();
		   return;
	   }
	   Intent intent = new Intent();  
	   //执行动作  
	   intent.setAction(Intent.ACTION_VIEW);  
	   //执行的数据类型  
	   intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");  
	   activity.startActivity(intent);  
	} 
	
	/*
	 * 校验APK包名及签名与当前程序一致
	 */
	private boolean hasMatchingSignature(File file) {
		PackageManager manager = activity.getPackageManager();
		PackageInfo archive = manager.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		// Rejects archives that cannot be parsed, that carry no signatures, or whose package name
		// differs from the running app's.
		if (archive == null || archive.signatures == null || archive.signatures.length == 0
				|| !activity.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = manager.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
			// Arrays.equals compares the signature arrays element by element, so the count and
			// order must match too.
			return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	/**
	 * 安装提示
	 */
	public void showUpdateDialog() {
			// "2" means no update: on the welcome screen the app simply continues, and elsewhere
			// an "already latest" dialog is shown.
			if ("2".equals(updateType)) {
				// 如果是欢迎页面程序更新，直接进入主程序
				if("WelcomeActivity".equals(hostActivityName)){
					WelcomeActivity wa = (WelcomeActivity)activity;					
	    			wa.navigateNext();
				// 其余程序更新提示
				}else{
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setTitle("版本提示");
					builder.setMessage("当前版本已是最新");
					builder.setPositiveButton("确定", new DismissListener(this));
					builder.show();
				}
			} else if ("1".equals(updateType)) {
				// Forced update: the flag is set, and the dialog's only button starts the
				// download.
				SessionState.updateRequired = true;
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("版本更新");
				builder.setMessage(updateMessage);
				builder.setPositiveButton("确定", new DownloadListener(this));
	 			builder.show();			
			} else if ("0".equals(updateType)) {
				// Optional update: the negative button lets the user go on without downloading.
				SessionState.updateRequired = true;
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("版本更新");
				builder.setMessage(updateMessage);
				builder.setPositiveButton("确定", new ConfirmDownloadListener(this));
				builder.setNegativeButton("取消", new CancelListener(this));
	 			builder.show();			
			} else if (updateType == null || updateType.equals("")) {
				// A null or empty type assumes the host activity is a WelcomeActivity, whatever
				// hostActivityName says.
				WelcomeActivity wa = (WelcomeActivity)activity;					
    			wa.navigateNext();
			}
	}
  
	/**
	 * 下载APK文件
	 */
	protected void startDownload() {

		ProgressDialog pd;	// 进度条对话框
		pd = new ProgressDialog(activity);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMessage("正在下载更新");
		// The progress dialog is created and shown here on the calling thread; DownloadThread
		// dismisses it and shows the update dialog again if the download fails.
		pd.show();

		//从网络下文件
		Thread thread = new DownloadThread(this,pd);		
		thread.start();
	}
}
