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
  public void bind(Finder paramFinder, T paramT, Object paramObject)
  {
    paramT.bm_sidrbar = ((SideBar)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.bm_sidrbar, "field 'bm_sidrbar'"), R.id.bm_sidrbar, "field 'bm_sidrbar'"));
    paramT.dialog = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.bm_dialog, "field 'dialog'"), R.id.bm_dialog, "field 'dialog'"));
    paramT.filterEdit = ((ClearEditText)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.filter_edit, "field 'filterEdit'"), R.id.filter_edit, "field 'filterEdit'"));
    paramT.sortListView = ((ListView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.bm_country_lvcountry, "field 'sortListView'"), R.id.bm_country_lvcountry, "field 'sortListView'"));
  }
  
  @Override
  public void unbind(T paramT)
  {
    paramT.bm_sidrbar = null;
    paramT.dialog = null;
    paramT.filterEdit = null;
    paramT.sortListView = null;
  }
}
