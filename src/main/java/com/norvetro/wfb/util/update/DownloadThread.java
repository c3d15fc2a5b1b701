package com.norvetro.wfb.util.update;

import android.app.ProgressDialog;

import com.norvetro.wfb.util.common.ToastUtil;

import java.io.File;

  class DownloadThread extends Thread {
	  
	  final VersionUpdater owner;
      private final ProgressDialog progressDialog;	
      
      DownloadThread(VersionUpdater owner,ProgressDialog pDialog){
          this.owner = owner;
          this.progressDialog = pDialog;
      }
      /**
       * Runs off the UI thread. When nothing is downloaded (an exception, printed, or no file),
       * the progress dialog is dismissed, the user is told and the update dialog is shown again.
       */
      @Override
      public void run(){
          try {
              File file = VersionUpdater.downloadApk(VersionUpdater.downloadUrl,progressDialog);
              sleep(3000);
              // The progress dialog is dismissed after the installer has been launched, if a file was downloaded.
              if (file != null) {
                  owner.installApk(file);
                  progressDialog.dismiss(); // 结束掉进度条对话框
                  return;
              }
          } catch (Exception e){
              e.printStackTrace();
          }
          progressDialog.dismiss();
          owner.activity.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                  if (!owner.activity.isFinishing()) {
                      ToastUtil.show("更新下载失败，请重试");
                      owner.showUpdateDialog();
                  }
              }
          });
      }
  }
