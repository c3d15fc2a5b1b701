/*
 * Connects the AuthLevel1Activity layout views to the activity. bind fills the title, content and
 * card-image fields and gives the card image and the swipe button click listeners that call
 * chosePic and swipeCard. unbind clears the three fields.
 */
package com.norvetro.wfb.app.auth;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.norvetro.wfb.R;

// Generated code from Butter Knife. Do not modify!
public class AuthLevel1Activity$$ViewBinder<T extends com.norvetro.wfb.app.auth.AuthLevel1Activity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.auth_title, "field 'authTitleTxt'");
    target.authTitleTxt = finder.castView(view, R.id.auth_title, "field 'authTitleTxt'");
    view = finder.findRequiredView(source, R.id.contentTxt, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.contentTxt, "field 'contentTv'");
    // A single lookup serves both as the imageView field and as the target of the chosePic click
    // handler.
    view = finder.findRequiredView(source, R.id.credit_card_image, "field 'imageView' and method 'chosePic'");
    target.imageView = finder.castView(view, R.id.credit_card_image, "field 'imageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chosePic(p0);
      }
    });
    // The swipe button is only a click target and is not stored in a field, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.auth_swipe, "method 'swipeCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.swipeCard(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.authTitleTxt = null;
    target.contentTv = null;
    target.imageView = null;
  }
}
