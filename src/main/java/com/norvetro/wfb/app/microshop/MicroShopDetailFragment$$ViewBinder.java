/*
 * Binds the shop detail form inside the fragment's inflated root. bind finds nine required views
 * by id in source, casts each to Spinner, EditText or Button, and assigns the fragment's fields.
 * It then gives the save button a click listener built from this binder and the fragment. unbind
 * clears the same nine fields. Because findRequiredView throws for a missing id, the source must
 * be the view inflated from the detail layout, which is what onCreateView passes.
 */
package com.norvetro.wfb.app.microshop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.norvetro.wfb.R;

public class MicroShopDetailFragment$$ViewBinder<T extends com.norvetro.wfb.app.microshop.MicroShopDetailFragment>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T fragment, Object source)
  {
    fragment.citySpinner = ((Spinner)finder.castView((View)finder.findRequiredView(source, R.id.micro_shop_detail_city, "field 'citySpinner'"), R.id.micro_shop_detail_city, "field 'citySpinner'"));
    fragment.address_edit = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.micro_shop_detail_address, "field 'address_edit'"), R.id.micro_shop_detail_address, "field 'address_edit'"));
    fragment.shopScopeSpinner = ((Spinner)finder.castView((View)finder.findRequiredView(source, R.id.micro_shop_detail_spinner_scope, "field 'shopScopeSpinner'"), R.id.micro_shop_detail_spinner_scope, "field 'shopScopeSpinner'"));
    fragment.merName_edit = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.micro_shop_detail_name, "field 'merName_edit'"), R.id.micro_shop_detail_name, "field 'merName_edit'"));
    fragment.countySpinner = ((Spinner)finder.castView((View)finder.findRequiredView(source, R.id.micro_shop_detail_county, "field 'countySpinner'"), R.id.micro_shop_detail_county, "field 'countySpinner'"));
    fragment.provinceSpinner = ((Spinner)finder.castView((View)finder.findRequiredView(source, R.id.micro_shop_detail_province, "field 'provinceSpinner'"), R.id.micro_shop_detail_province, "field 'provinceSpinner'"));
    fragment.phone_edit = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.micro_shop_detail_phone, "field 'phone_edit'"), R.id.micro_shop_detail_phone, "field 'phone_edit'"));
    fragment.introduce_edit = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.micro_shop_detail_introduce, "field 'introduce_edit'"), R.id.micro_shop_detail_introduce, "field 'introduce_edit'"));
    // Looked up once and used both for the save_btn field and for attaching the click listener.
    View saveView = (View)finder.findRequiredView(source, R.id.micro_shop_detail_save, "field 'save_btn' and method 'saveShopDetailClick'");
    fragment.save_btn = ((Button)finder.castView(saveView, R.id.micro_shop_detail_save, "field 'save_btn'"));
    saveView.setOnClickListener(new ShopDetailClickListener(this, fragment));
  }
  
  @Override
  public void unbind(T fragment)
  {
    // Only the fragment's fields are cleared; the save button keeps its listener.
    fragment.citySpinner = null;
    fragment.address_edit = null;
    fragment.shopScopeSpinner = null;
    fragment.merName_edit = null;
    fragment.countySpinner = null;
    fragment.provinceSpinner = null;
    fragment.phone_edit = null;
    fragment.introduce_edit = null;
    fragment.save_btn = null;
  }
}
