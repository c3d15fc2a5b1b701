package com.norvetro.wfb.app.settings;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.norvetro.wfb.R;
import com.norvetro.wfb.widget.gestrue.GestureListener;

class GestureVerifyListener implements GestureListener {
    final GestureVerifyActivity activity;

    GestureVerifyListener(GestureVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternComplete(String password) {
    }

    @Override
    public void onVerifySuccess() {
        activity.gestureView.showErrorAndReset(0L);
        if (activity.fromPage.equals("change")) {
            Intent intent = new Intent(activity, GestureEditActivity.class);
            intent.putExtra("from", activity.fromPage);
            activity.startActivity(intent);
            activity.finish();
        } else if (activity.fromPage.equals("login")) {
            activity.toLogin(activity.phone, activity.userName);
        }
    }

    @Override
    public void onVerifyFailed() {
        activity.gestureView.showErrorAndReset(1300L);
        activity.tipText.setVisibility(View.VISIBLE);
        activity.tipText.setText(Html
                .fromHtml("<font color='#c70c1e'>手势密码输入错误</font>"));
        Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake);
        activity.tipText.startAnimation(shake);
    }
}
