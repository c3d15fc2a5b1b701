/*
 * Handles the negative button of the optional-update dialog. On the welcome screen it lets the app
 * continue via navigateNext; on any other host the click has no further effect.
 */
package com.norvetro.wfb.util.update;

import android.content.DialogInterface;

import com.norvetro.wfb.app.user.WelcomeActivity;

  class CancelListener implements DialogInterface.OnClickListener {
	  
	  final VersionUpdater owner;
	
      CancelListener(VersionUpdater owner){
          this.owner = owner;
      }
      @Override
      public void onClick(DialogInterface dialog, int whichButton){
      	if(owner.hostActivityName.equals("WelcomeActivity")){
      		WelcomeActivity wa = (WelcomeActivity)owner.activity;					
    		wa.navigateNext();
      	}
      }   
  }
