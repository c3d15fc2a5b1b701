/*
 * Handles the single button of the forced-update dialog; a click starts the APK download through
 * the owning VersionUpdater.
 */
package com.norvetro.wfb.util.update;

import android.content.DialogInterface;

  class DownloadListener implements DialogInterface.OnClickListener {
	  
	  final VersionUpdater owner;
	
      DownloadListener(VersionUpdater owner){
          this.owner = owner;
      }
      @Override
      public void onClick(DialogInterface dialog, int whichButton){
    	  
          owner.startDownload();
      }   
  }
