/*
 * Settings screen for the gesture lock: two SwitchViews built in code show the lock and trail
 * flags from MyApplication, and the edit row opens GestureVerifyActivity in "change" mode. While
 * the lock is off, the trail and edit rows are hidden. Switch changes go to GestureSwitchListener
 * and GestureToggleListener, and a canceled result on request code 1 turns the lock back off and
 * hides the rows again.
 */
package com.norvetro.wfb.app.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetro.wfb.MyApplication;
import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.widget.gestrue.SwitchView;

public class ManageGesturePwdActivity extends BaseActivity {

    ManageGesturePwdActivity activity;

    @Bind(R.id.edit_gesture_layout)
    RelativeLayout edit_gesture_layout;

    @Bind(R.id.gesture_layoutLock)
    LinearLayout gestrue_layoutLock;

    @Bind(R.id.gesture_show_layoutTrail)
    LinearLayout gestrue_show_layoutTrail;

    @Bind(R.id.gesture_show_layout)
    RelativeLayout gestrue_show_layout;

    SwitchView trailView = null;
    private SwitchView lockView;

    @OnClick(R.id.edit_gesture_layout)
    public void gestureOpen(View v) {
        Intent it = new Intent(activity, GestureVerifyActivity.class);
        // "change" makes the verify screen show its title bar and hide the other-account link.
        it.putExtra("from", "change");
        startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_managegestruepwd_layout);
        activity = this;
        ButterKnife.bind(activity);
        boolean isLockOn = MyApplication.isGestureLockOn();
        boolean isTrailOn = MyApplication.isGestureTrailOn();
        lockView = new SwitchView(this, isLockOn,"lock");
        lockView.setTag("1");
        trailView = new SwitchView(this, isTrailOn,"trail");
        trailView.setTag("2");
        gestrue_layoutLock.addView(lockView);
        gestrue_show_layoutTrail.addView(trailView);

        lockView.setChecked(isLockOn);
        trailView.setChecked(isTrailOn);

        // The trail and edit rows only apply to an active lock, so both stay hidden while it is
        // off.
        if (!isLockOn) {
            gestrue_show_layout.setVisibility(View.GONE);
            edit_gesture_layout.setVisibility(View.GONE);
        }
        // Listeners are attached after the initial setChecked calls, so restoring the saved state
        // does not fire them.
        lockView.setOnCheckedChangeListener(new GestureSwitchListener(this));
        trailView.setOnCheckedChangeListener(new GestureToggleListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_CANCELED is what GestureEditActivity returns from every exit; here it clears the
        // stored flag, animates the switch back off and hides both dependent rows.
        if (requestCode == 1 && resultCode == RESULT_CANCELED) {	//取消开启手势锁
            MyApplication.setGestureLockOn(false);
            lockView.animateToState(false);
            edit_gesture_layout.setVisibility(View.GONE);
            gestrue_show_layout.setVisibility(View.GONE);
        }
    }

}
