/*
 * Binds the dealing animation image from dealing_anim_image into mImageView; unbind sets it back
 * to null. findRequiredView throws if the layout lacks that id.
 */
package com.norvetro.wfb.app.posoperate;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norvetro.wfb.R;

public class SignatureDealingActivity$$ViewBinder<T extends SignatureDealingActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dealing_anim_image, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.dealing_anim_image, "field 'mImageView'");
  }

  @Override public void unbind(T target) {
    target.mImageView = null;
  }
}
