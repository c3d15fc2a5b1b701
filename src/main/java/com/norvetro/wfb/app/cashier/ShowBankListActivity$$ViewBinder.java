/*
 * Binds the bank picker's side letter bar, its letter text view, the filter field and the list
 * view to ShowBankListActivity's fields, and unbind clears them. Every lookup is required, so the
 * layout must contain all four ids, and castView checks each widget type before it is assigned.
 */
package com.norvetro.wfb.app.cashier;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norvetro.wfb.R;
import com.norvetro.wfb.widget.sortListView.ClearEditText;
import com.norvetro.wfb.widget.sortListView.SideBar;

public class ShowBankListActivity$$ViewBinder<T extends ShowBankListActivity>
  implements ViewBinder<T>
{
  @Override
  public void bind(Finder finder, T target, Object source)
  {
    target.bm_sidrbar = ((SideBar)finder.castView((View)finder.findRequiredView(source, R.id.bm_sidrbar, "field 'bm_sidrbar'"), R.id.bm_sidrbar, "field 'bm_sidrbar'"));
    target.dialog = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.bm_dialog, "field 'dialog'"), R.id.bm_dialog, "field 'dialog'"));
    target.filterEdit = ((ClearEditText)finder.castView((View)finder.findRequiredView(source, R.id.filter_edit, "field 'filterEdit'"), R.id.filter_edit, "field 'filterEdit'"));
    target.sortListView = ((ListView)finder.castView((View)finder.findRequiredView(source, R.id.bm_country_lvcountry, "field 'sortListView'"), R.id.bm_country_lvcountry, "field 'sortListView'"));
  }
  
  @Override
  public void unbind(T target)
  {
    // Nulling the fields drops the activity's references to the views once it is unbound.
    target.bm_sidrbar = null;
    target.dialog = null;
    target.filterEdit = null;
    target.sortListView = null;
  }
}
