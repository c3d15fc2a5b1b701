/*
 * Initialises the signature view's canvas from its measured width and height once layout has given
 * the view a size.
 */
package com.norvetro.wfb.app.posoperate;

import android.view.ViewTreeObserver;

class SignatureLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final com.norvetro.wfb.app.posoperate.SignatureActivity activity;
    /**
     * Starts true and is never set back here, so later layout passes still reach this listener but
     * leave the canvas as it is.
     */
    boolean firstLayout;

    SignatureLayoutListener(com.norvetro.wfb.app.posoperate.SignatureActivity activity) {
        super();
        this.activity = activity;
        this.firstLayout = true;
    }

    @Override
    public void onGlobalLayout() {
        // Size the signature canvas once, after the first layout pass
        if(this.firstLayout) {
            this.firstLayout = false;
            this.activity.signature_view.initCanvas(this.activity.signature_view.getMeasuredWidth(), this.activity.signature_view.getMeasuredHeight());
        }
    }
}
