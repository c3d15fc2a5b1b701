/*
 * Hands a click on MainUserFragment's picture view to upLoadPic. The debouncing base class filters
 * quick repeated taps, so the upload handler runs once per burst.
 */
package com.norvetro.wfb.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UploadPicClickListener extends DebouncingOnClickListener {
    final MainUserFragment$$ViewBinder binder;
    private final MainUserFragment fragment;

    UploadPicClickListener(MainUserFragment$$ViewBinder binder, MainUserFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.upLoadPic(view);
    }
}
