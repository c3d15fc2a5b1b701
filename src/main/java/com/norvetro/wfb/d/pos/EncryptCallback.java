/*
 * Receives results from the card reader's encrypt calls and copies them into shared SessionState
 * fields for the waiting task.
 */
package com.norvetro.wfb.d.pos;

import android.util.Log;

import com.bbpos.cswiper.CSwiperController;
import com.norvetro.wfb.globals.SessionState;

import java.util.HashMap;
import java.util.Map;

/**
 * Receives cswiper encryption results and stores them in SessionState, where BPosSwipeCardTask polls
 * for them.
 */
class EncryptCallback implements CSwiperController.EncryptDataCallback {
	final BPosSwipeCardTask owner;
	EncryptCallback(BPosSwipeCardTask owner) {
		this.owner = owner;
	}

	@Override
	public void onEncryptDataCompleted(HashMap<String, String> map) {
		
		// Key "encData" must match exactly and goes to pendingPin; "mac" matches in any case and
		// goes to pendingMac; other keys are only logged.
		for (Map.Entry<String, String> entry : map.entrySet()) {
            Log.i("BPosSwipeCardTask", "key = " + entry.getKey());
            if (entry.getKey().equals("encData")) {
                SessionState.pendingPin = entry.getValue();
            } else if(entry.getKey().equalsIgnoreCase("mac")){
                SessionState.pendingMac = entry.getValue();
            }

        }

	}
}
