package com.norvetro.wfb.util.update;

import android.app.ProgressDialog;

import java.io.File;

  class DownloadThread extends Thread {
	  
	  final DeviceIdProvider owner;
      private final ProgressDialog progressDialog;	
      
      DownloadThread(DeviceIdProvider owner,ProgressDialog pDialog){
          this.owner = owner;
          this.progressDialog = pDialog;
      }
      /**
       * Runs off the UI thread. Any exception skips both installation and dismissal of the
       * progress dialog, and is only printed.
       */
      @Override
      public void run(){
          try {
              File file = DeviceIdProvider.downloadApk(DeviceIdProvider.downloadUrl,progressDialog);
              sleep(3000);
              // The progress dialog is dismissed only after the installer has been launched.
              owner.installApk(file);
              progressDialog.dismiss(); // 结束掉进度条对话框
          } catch (Exception e){
              e.printStackTrace();
          }
      }
  }
