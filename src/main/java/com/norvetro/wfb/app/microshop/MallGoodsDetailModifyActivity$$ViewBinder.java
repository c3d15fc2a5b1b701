/*
 * Binds the goods editing screen. bind looks up eight required views by id, casts each to
 * ImageView or EditText, and stores it in the activity's package-visible fields. It also gives the
 * three thumbnails and the delete icon debouncing listeners that call takePhotoImage1–3 and
 * delete. unbind nulls the same eight fields, so the activity must not touch them afterwards. bind
 * has to run after the content view is set, because findRequiredView throws when an id is missing
 * and quotes the description string in its message.
 */
package com.norvetro.wfb.app.microshop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.norvetro.wfb.R;

public class MallGoodsDetailModifyActivity$$ViewBinder<T extends com.norvetro.wfb.app.microshop.MallGoodsDetailModifyActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T activity, Object source)
  {
    // The description names both a field and a method because this one view feeds the image3 field
    // and the takePhotoImage3 click route.
    View image3View = (View)finder.findRequiredView(source, R.id.micro_mall_goods_image3, "field 'image3' and method 'takePhotoImage3'");
    activity.image3 = ((ImageView)finder.castView(image3View, R.id.micro_mall_goods_image3, "field 'image3'"));
    image3View.setOnClickListener(new TakePhoto3ClickListener(this, activity));
    View deleteView = (View)finder.findRequiredView(source, R.id.micro_mall_goods_delete, "field 'delete' and method 'delete'");
    activity.delete = ((ImageView)finder.castView(deleteView, R.id.micro_mall_goods_delete, "field 'delete'"));
    deleteView.setOnClickListener(new DeleteClickListener(this, activity));
    activity.price_edit = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.micro_mall_goods_price, "field 'price_edit'"), R.id.micro_mall_goods_price, "field 'price_edit'"));
    activity.image = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.micro_mall_goods_image, "field 'image'"), R.id.micro_mall_goods_image, "field 'image'"));
    activity.name_edit = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.micro_mall_goods_name, "field 'name_edit'"), R.id.micro_mall_goods_name, "field 'name_edit'"));
    activity.pricePrime_edit = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.micro_mall_goods_price_prime, "field 'pricePrime_edit'"), R.id.micro_mall_goods_price_prime, "field 'pricePrime_edit'"));
    View image1View = (View)finder.findRequiredView(source, R.id.micro_mall_goods_image1, "field 'image1' and method 'takePhotoImage1'");
    activity.image1 = ((ImageView)finder.castView(image1View, R.id.micro_mall_goods_image1, "field 'image1'"));
    image1View.setOnClickListener(new TakePhoto1ClickListener(this, activity));
    View image2View = (View)finder.findRequiredView(source, R.id.micro_mall_goods_image2, "field 'image2' and method 'takePhotoImage2'");
    activity.image2 = ((ImageView)finder.castView(image2View, R.id.micro_mall_goods_image2, "field 'image2'"));
    image2View.setOnClickListener(new TakePhoto2ClickListener(this, activity));
  }
  
  /**
   * Only the activity's references are cleared; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T activity)
  {
    activity.image3 = null;
    activity.delete = null;
    activity.price_edit = null;
    activity.image = null;
    activity.name_edit = null;
    activity.pricePrime_edit = null;
    activity.image1 = null;
    activity.image2 = null;
  }
}
