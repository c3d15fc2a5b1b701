/*
 * Wires MerDetailActivity's banner_pager field. bind finds the required view shop_banner in the
 * source and casts it to ConvenientBanner, reporting the field name if it is absent; unbind clears
 * the field.
 */
package com.norvetro.wfb.app.mall;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norvetro.wfb.R;
import com.norvetro.wfb.widget.banner.ConvenientBanner;

public class MerDetailActivity$$ViewBinder<T extends MerDetailActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shop_banner, "field 'banner_pager'");
    target.banner_pager = finder.castView(view, R.id.shop_banner, "field 'banner_pager'");
  }

  @Override public void unbind(T target) {
    target.banner_pager = null;
  }
}
