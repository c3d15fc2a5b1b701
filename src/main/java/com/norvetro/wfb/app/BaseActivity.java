/*
 * Gives each activity that extends it shared setup and event handling. On creation it registers
 * the activity with the EventBus and the application's activity list, and on KitKat and later it
 * tints the status bar. TransResponse events posted on the bus arrive on the UI thread. Successful
 * ones go to handleResponse; failures show a toast. Pausing dismisses and clears the dialog held
 * in SessionState. EventBus unregistration happens in finish and again, guarded, in onDestroy.
 */
package com.norvetro.wfb.app;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.norvetro.wfb.MyApplication;
import com.norvetro.wfb.R;
import com.norvetro.wfb.d.model.TransResponse;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.util.common.NetworkUtil;
import com.norvetro.wfb.util.common.ToastUtil;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.tracking.lifecycle.LifecycleTracker;

import de.greenrobot.event.EventBus;

public class BaseActivity extends Activity {

    public void back(View view){
        finish();
    }

    @Override
    public void finish() {
        // The EventBus step runs after super.finish(); onDestroy repeats it for an activity that the
        // system destroys on its own.
        super.finish();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Registration lets EventBus find onEventMainThread by its name prefix and call it on the
        // UI thread for each posted TransResponse.
        EventBus.getDefault().register(this);
        MyApplication.getInstance().addActivity(this);
        // Below KitKat the status bar keeps its default look.
        if (NetworkUtil.getSdkVersion() >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // The translucent flag lets content draw under the status bar, and the tint manager
            // then paints it background_red.
            winParams.flags |= bits;
            window.setAttributes(winParams);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setTintColor(getResources().getColor(R.color.background_red));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // finish may already have unregistered this activity, so the check keeps it from being
        // unregistered twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        MyApplication.getInstance().removeActivity(this);
    }

    // Receives successful responses; subclasses override it.
    public void handleResponse(TransResponse response) {

    }


    public void onEventMainThread(TransResponse event) {
        if (event != null)
        {
            Logger2.log("BaseActivity", "base ---  event.getMethod() = " + event.getTransCode());
            // The order of checks is success, then a non-empty message shown as a toast, then a
            // generic toast; a null event also gets the generic toast.
            if (event.isSuccess()) {
                handleResponse(event);

            } else if (event.getMessage() != null
                    && (!"".equals(event.getMessage()))) {
                ToastUtil.show(event.getMessage());
                return;
            } else {
                ToastUtil.show("通用错误");
            }
        }
        else {
            ToastUtil.show("通用错误");
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        LifecycleTracker.onPause(this);
        // sweetDialog is a static shared by all screens; dismissing and nulling it here leaves no
        // later screen holding a dialog tied to this paused activity.
        if(SessionState.sweetDialog!=null && SessionState.sweetDialog.isShowing())
            SessionState.sweetDialog.dismiss();
        SessionState.sweetDialog=null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        LifecycleTracker.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
