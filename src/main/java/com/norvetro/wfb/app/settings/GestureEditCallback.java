package com.norvetro.wfb.app.settings;

import android.text.Html;
import android.view.animation.AnimationUtils;

import com.norvetro.wfb.MyApplication;
import com.norvetro.wfb.R;
import com.norvetro.wfb.util.common.ToastUtil;
import com.norvetro.wfb.widget.gestrue.GestureListener;

/**
 * Sets a new lock pattern: the first drawing is shown on the indicator, the second must repeat it.
 * A match is stored as the lock password and the screen closes with RESULT_OK.
 */
class GestureEditCallback implements GestureListener {
    final GestureEditActivity activity;

    GestureEditCallback(GestureEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternComplete(String pattern) {
        if (activity.isPatternSet) {
            if (!activity.isValidPattern(pattern)) {
                showError("最少连接4个点，请重新绘制");
                return;
            }
            activity.pattern = pattern;
            activity.isPatternSet = false;
            activity.setLockPath(pattern);
            activity.resetText.setClickable(true);
            activity.tipText.setText("请再次绘制解锁图案");
            activity.gestureView.showErrorAndReset(0L);
        } else if (pattern.equals(activity.pattern)) {
            MyApplication.setLockPwd(pattern);
            ToastUtil.show("手势密码设置成功");
            activity.setResult(GestureEditActivity.RESULT_OK);
            activity.finish();
        } else {
            showError("与上一次绘制不一致，请重新绘制");
        }
    }

    private void showError(String message) {
        activity.tipText.setText(Html.fromHtml("<font color='#c70c1e'>" + message + "</font>"));
        activity.tipText.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake));
        activity.gestureView.showErrorAndReset(1300L);
    }

    @Override
    public void onVerifySuccess() {
    }

    @Override
    public void onVerifyFailed() {
    }
}
