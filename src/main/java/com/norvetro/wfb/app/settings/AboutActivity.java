/*
 * Settings screen that offers a phone hotline and a website link, each read from string resources
 * when tapped. A non-empty value opens a call dialog or a web page through CallUtil, and an empty
 * value shows a toast instead. ButterKnife binds the views and click handlers in onCreate after
 * the layout is set.
 */
package com.norvetro.wfb.app.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.util.common.ToastUtil;
import com.norvetro.wfb.util.dialog.CallUtil;

public class AboutActivity extends BaseActivity {

    /**
     * Set to this in onCreate; both click handlers pass it as the context, so they rely on
     * onCreate having run first.
     */
    private AboutActivity activity;

    @Bind(R.id.about_hot_line)
    ImageView hotline;

    @Bind(R.id.about_our_web)
    ImageView web;

    @OnClick(R.id.about_hot_line)
    public void callUs(View v) {
        String phone = getResources().getString(R.string.phone);
        if (phone == null || "".equals(phone)) {
            ToastUtil.show("暂无客服热线");
        } else {
            CallUtil.showCallDialog(activity, phone);
        }
    }

    @OnClick(R.id.about_our_web)
    public void surfWeb(View v) {
        String webUrl = getResources().getString(R.string.web_url);
        if (webUrl == null || "".equals(webUrl)) {
            ToastUtil.show("暂无客服官网");
        } else {
            CallUtil.openWebPage(activity, webUrl);
        }
    }

    private void initViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_about_layout);
        activity = this;
        // Binding must follow setContentView so the ids resolve against the inflated layout.
        ButterKnife.bind(activity);
        initViews();
    }
}
