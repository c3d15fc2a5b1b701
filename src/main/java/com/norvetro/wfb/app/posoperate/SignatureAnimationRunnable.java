/*
 * Shows one frame of the activity's animation on its image view, then asks the activity to play
 * the next frame, wrapping from the last frame back to frame 0 so the animation loops.
 */
package com.norvetro.wfb.app.posoperate;

class SignatureAnimationRunnable implements Runnable {
    private final int index;
    final SignatureDealingActivity activity;

    SignatureAnimationRunnable(SignatureDealingActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override public void run() {
        activity.mImageView.setBackgroundResource(
                activity.animFrames[index]);
        if (index == activity.lastFrameIndex) {
            activity.playFrame(0);
        } else {
            activity.playFrame(index + 1);
        }
    }
}
