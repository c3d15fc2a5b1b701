/*
 * Connects NormalAuthActivity2 to its layout. It finds the three photo views and the submit
 * button, stores the photo views in the activity's fields and gives each found view its own click
 * listener. unbind clears only those three fields.
 */
package com.norvetro.wfb.app.auth;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norvetro.wfb.R;

public class NormalAuthActivity2$$ViewBinder<T extends NormalAuthActivity2> implements ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is absent, so the inflated
   * layout must contain all four ids.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_img_1, "field 'id_img_1' and method 'chosePic'");
    target.id_img_1 = finder.castView(view, R.id.id_img_1, "field 'id_img_1'");
    view.setOnClickListener(
      new ChosePicClickListener(
        this, target));
    view = finder.findRequiredView(source, R.id.id_img_2, "field 'id_img_2' and method 'chosePic'");
    target.id_img_2 = finder.castView(view, R.id.id_img_2, "field 'id_img_2'");
    view.setOnClickListener(
      new ChosePicAltClickListener(
        this, target));
    view = finder.findRequiredView(source, R.id.user_img, "field 'user_img' and method 'chosePic'");
    target.user_img = finder.castView(view, R.id.user_img, "field 'user_img'");
    view.setOnClickListener(
      new ChosePicExtraClickListener(
        this, target));
    // The submit button is only wired for clicks and is never stored in a field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.submitBtn, "method 'SubmitPicClick'");
    view.setOnClickListener(
      new SubmitPicClickListener(
        this, target));
  }

  @Override public void unbind(T target) {
    target.id_img_1 = null;
    target.id_img_2 = null;
    target.user_img = null;
  }
}
