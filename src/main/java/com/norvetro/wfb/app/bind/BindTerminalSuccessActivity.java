/*
 * Confirms a terminal binding. The button's BindTerminalSuccessClickListener holds this activity,
 * which owns navigateAfterBind. That method reads SessionState.bindFrom to choose the next step,
 * posts ResultCode 2, clears bindFrom and finishes the screen.
 */
package com.norvetro.wfb.app.bind;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.d.model.ResultCode;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.util.common.Logger2;

import de.greenrobot.event.EventBus;

public class BindTerminalSuccessActivity extends BaseActivity {

    private BindTerminalSuccessActivity instance = null;
    @Bind(R.id.bind_success_btn)
    Button bind_success_btn;
    /**
     * Created when the field is initialised, before onCreate, and attached to the button once the
     * views are bound.
     */
    public View.OnClickListener clickListener = new BindTerminalSuccessClickListener(this);

    public void navigateAfterBind() {
        Logger2.debug("BindTerminalSuccessActivity", "AppConfig.bindFrom " + SessionState.bindFrom);
        // Only MainUserFragment starts another screen, the terminal list. For MainHomeFragment or
        // any other value, only a log line is written before the common steps below.
        if ("MainUserFragment".equals(SessionState.bindFrom)) {
            Logger2.debug("BindTerminalSuccessActivity", "goto  终端管理 ");
            Intent intent = new Intent();
            intent.setClass(instance, MyTerminalActivity.class);
            startActivity(intent);
        } else if ("MainHomeFragment".equals(SessionState.bindFrom)) {
            Logger2.debug("BindTerminalSuccessActivity", "goto  首页");
        }

        // Code 2 is posted for every origin. Clearing bindFrom afterwards means a later binding
        // that does not set it falls into the no-navigation branch.
        EventBus.getDefault().post(new ResultCode(2));
        SessionState.bindFrom = "";
        instance.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_success_layout);
        instance = this;
        ButterKnife.bind(instance);
        bind_success_btn.setOnClickListener(clickListener);
    }
}
