/*
 * Binds the six views of the result screen into BmResultActivity by id: the bill and confirm
 * buttons, the failure message, amount and result texts, and the result icon. The two buttons also
 * get click listeners, BmResultDaybookClickListener and BmResultConfirmClickListener, each built
 * with this binder and the target; their description strings name the daybook and confirm methods.
 * unbind nulls every bound field.
 */
package com.norvetro.wfb.app.cashier;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norvetro.wfb.R;

public class BmResultActivity$$ViewBinder<T extends BmResultActivity> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bm_result_bill_btn, "field 'result_bill_btn' and method 'daybook'");
        target.result_bill_btn = finder.castView(view, R.id.bm_result_bill_btn, "field 'result_bill_btn'");
        // The listener is set on the view right after the cast. The next lookup reassigns the view
        // variable, so moving this line below it would attach the listener to the wrong view.
        view.setOnClickListener(new BmResultDaybookClickListener(this, target));
        view = finder.findRequiredView(source, R.id.bm_fail_msg_text, "field 'result_fail_msg_tv'");
        target.result_fail_msg_tv = finder.castView(view, R.id.bm_fail_msg_text, "field 'result_fail_msg_tv'");
        view = finder.findRequiredView(source, R.id.bm_msg_amount, "field 'result_amount_tv'");
        target.result_amount_tv = finder.castView(view, R.id.bm_msg_amount, "field 'result_amount_tv'");
        view = finder.findRequiredView(source, R.id.bm_msg_text, "field 'result_tv'");
        target.result_tv = finder.castView(view, R.id.bm_msg_text, "field 'result_tv'");
        view = finder.findRequiredView(source, R.id.bm_result_btn, "field 'bm_result_btn' and method 'confirm'");
        target.bm_result_btn = finder.castView(view, R.id.bm_result_btn, "field 'bm_result_btn'");
        view.setOnClickListener(new BmResultConfirmClickListener(this, target));
        view = finder.findRequiredView(source, R.id.bm_msg_icon, "field 'result_iv'");
        target.result_iv = finder.castView(view, R.id.bm_msg_icon, "field 'result_iv'");
    }

    @Override public void unbind(T target) {
        target.result_bill_btn = null;
        target.result_fail_msg_tv = null;
        target.result_amount_tv = null;
        target.result_tv = null;
        target.bm_result_btn = null;
        target.result_iv = null;
    }
}
