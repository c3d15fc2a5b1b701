/*
 * Binds the web view and back image of BmLifeActivity from the source by id and casts them into
 * mWebView and back; unbind sets both fields back to null.
 */
package com.norvetro.wfb.app.cashier;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norvetro.wfb.R;

public class BmLifeActivity$$ViewBinder<T extends BmLifeActivity> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a layout missing either id fails binding with the field name
        // in the message.
        view = finder.findRequiredView(source, R.id.bm_life_webview, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.bm_life_webview, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.bm_life_back, "field 'back'");
        target.back = finder.castView(view, R.id.bm_life_back, "field 'back'");
    }

    @Override public void unbind(T target) {
        target.mWebView = null;
        target.back = null;
    }
}
