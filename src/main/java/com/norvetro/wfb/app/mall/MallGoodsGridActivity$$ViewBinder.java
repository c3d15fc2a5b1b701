/*
 * Wires MallGoodsGridActivity's mGridView field. bind looks up the required view
 * shop_main_goods_grid_view in the source and casts it to GridView, reporting the field name if it
 * is missing; unbind sets the field back to null.
 */
package com.norvetro.wfb.app.mall;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norvetro.wfb.R;

public class MallGoodsGridActivity$$ViewBinder<T extends MallGoodsGridActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shop_main_goods_grid_view, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.shop_main_goods_grid_view, "field 'mGridView'");
  }

  @Override public void unbind(T target) {
    target.mGridView = null;
  }
}
