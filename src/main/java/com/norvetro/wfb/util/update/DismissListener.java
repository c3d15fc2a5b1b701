/*
 * Handles the button of the "already latest version" dialog; a click only dismisses the dialog.
 */
package com.norvetro.wfb.util.update;

import android.content.DialogInterface;

  class DismissListener implements DialogInterface.OnClickListener {
	  
	  final VersionUpdater owner;
	
      DismissListener(VersionUpdater owner){
          this.owner = owner;
      }
      @Override
      public void onClick(DialogInterface dialog, int whichButton){
          dialog.dismiss();
      }   
  }
