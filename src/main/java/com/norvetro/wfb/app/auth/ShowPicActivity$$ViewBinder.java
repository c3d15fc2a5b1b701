/*
 * Stores ShowPicActivity's image view in its field and sends confirm-button clicks to a
 * ShowPicConfirmClickListener. unbind clears only imageView, because the button is never kept in a
 * field.
 */
package com.norvetro.wfb.app.auth;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norvetro.wfb.R;

public class ShowPicActivity$$ViewBinder<T extends ShowPicActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.auth_show_pic, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.auth_show_pic, "field 'imageView'");
    view = (View) finder.findRequiredView(source, R.id.auth_show_pic_confirm, "method 'confirm'");
    view.setOnClickListener(
      new ShowPicConfirmClickListener(
        this, target));
  }

  @Override public void unbind(T target) {
    target.imageView = null;
  }
}
