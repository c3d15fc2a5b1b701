/*
 * Shows the settings tab, where each of five rows opens a settings screen through startActivity.
 * ButterKnife attaches the click methods when the view is created, and the Activity kept in
 * onAttach is the Intent context for every launch. Only the personal row is gated: posType,
 * termStatus and realNameStatus must each pass before UserInfoActivity opens.
 */
package com.norvetro.wfb.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetro.wfb.R;
import com.norvetro.wfb.app.settings.AboutActivity;
import com.norvetro.wfb.app.settings.FaqActivity;
import com.norvetro.wfb.app.settings.ManagePwdActivity;
import com.norvetro.wfb.app.settings.SubmitFeedbackActivity;
import com.norvetro.wfb.app.settings.UserInfoActivity;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.util.common.ToastUtil;

public class MainSettingFragment
extends Fragment {
    /**
     * Set in onAttach; every click method uses it as the Intent context, so clicks are expected
     * only after attach.
     */
    private Context context;

    @OnClick(R.id.setting_callus_layout)
    public void callus(View view) {
        this.startActivity(new Intent(this.context, AboutActivity.class));
    }

    @OnClick(R.id.setting_help_layout)
    public void help(View view) {
        this.startActivity(new Intent(this.context, FaqActivity.class));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.main_setting_fragment_layout, viewGroup, false);
        // Binding here only attaches the click listeners; the fragment has no view fields to fill.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Three checks run in order, and the first failure shows its toast and stops. posType must
     * be non-null, while termStatus may be null.
     */
    @OnClick(R.id.setting_personal_layout)
    public void personal(View view) {
        if (SessionState.posType.equals("None") || "".equals(SessionState.posType)) {
            ToastUtil.show("\u8bf7\u5148\u7ed1\u5b9a\u7ec8\u7aef");
            return;
        }
        // termStatus null, "" or "00" fails here and shows the same toast text as the
        // realNameStatus check below. Example: posType "P1", termStatus "01" and realNameStatus
        // "02" pass all three checks and open UserInfoActivity.
        if (SessionState.termStatus == null || "".equals(SessionState.termStatus) || "00".equals(SessionState.termStatus)) {
            ToastUtil.show("\u8bf7\u5148\u901a\u8fc7\u5b9e\u540d\u8ba4\u8bc1");
            return;
        }
        if ("00".equals(SessionState.realNameStatus) || "01".equals(SessionState.realNameStatus) || "03".equals(SessionState.realNameStatus)) {
            ToastUtil.show("\u8bf7\u5148\u901a\u8fc7\u5b9e\u540d\u8ba4\u8bc1");
            return;
        }
        this.startActivity(new Intent(this.context, UserInfoActivity.class));
    }

    @OnClick(R.id.setting_security_layout)
    public void security(View view) {
        this.startActivity(new Intent(this.context, ManagePwdActivity.class));
    }

    @OnClick(R.id.setting_suggest_layout)
    public void suggest(View view) {
        this.startActivity(new Intent(this.context, SubmitFeedbackActivity.class));
    }
}
