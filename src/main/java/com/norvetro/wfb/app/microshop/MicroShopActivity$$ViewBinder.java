/*
 * Binds the shop screen's title text and filter button to the activity by id and throws if either
 * id is missing from the content view. unbind nulls both fields, so the activity no longer holds
 * the views.
 */
package com.norvetro.wfb.app.microshop;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvetro.wfb.R;

public class MicroShopActivity$$ViewBinder<T extends com.norvetro.wfb.app.microshop.MicroShopActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T activity, Object source)
  {
    activity.title = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.fragment_title, "field 'title'"), R.id.fragment_title, "field 'title'"));
    activity.filter = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.daybook_filter, "field 'filter'"), R.id.daybook_filter, "field 'filter'"));
  }
  
  @Override
  public void unbind(T activity)
  {
    activity.title = null;
    activity.filter = null;
  }
}
