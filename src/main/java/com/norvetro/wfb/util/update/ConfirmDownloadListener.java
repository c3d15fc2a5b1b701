/*
 * Handles the positive button of the optional-update dialog; a click starts the APK download
 * through the owning VersionUpdater.
 */
package com.norvetro.wfb.util.update;

import android.content.DialogInterface;

  class ConfirmDownloadListener implements DialogInterface.OnClickListener {
	  
	  final VersionUpdater owner;
	
      ConfirmDownloadListener(VersionUpdater owner){
          this.owner = owner;
      }
      @Override
      public void onClick(DialogInterface dialog, int whichButton){
          owner.startDownload();
      }   
  }
