/*
 * Binds the views of PhoneRechargeActivity for ButterKnife. bind looks up each required view by id
 * in source, casts it to the field's type and stores it on target. It also adds a click listener
 * to five of those views, each listener built with this binder and the target. unbind sets the
 * same thirteen fields back to null.
 */
package com.norvetro.wfb.app.cashier;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norvetro.wfb.R;

public class PhoneRechargeActivity$$ViewBinder<T extends PhoneRechargeActivity>
        implements ViewBinder<T>
{
    /**
     * findRequiredView throws if the id is absent from source, and castView throws if the view
     * does not fit the field type; the quoted description names the field, and the handler method
     * where one exists, so the error says which binding failed.
     */
    @Override
    public void bind(final Finder finder, final T target, Object source)
    {
        // Fields without a click handler are found and cast in one nested call.
        target.phone_recharge_200_sum = finder.castView((View)finder.findRequiredView(source,
                R.id.phone_recharge_200_sum,
                "field 'phone_recharge_200_sum'"),
                R.id.phone_recharge_200_sum,
                "field 'phone_recharge_200_sum'");
                
        target.phone_recharge_50_sum = finder.castView((View)finder.findRequiredView(source,
                R.id.phone_recharge_50_sum,
                "field 'phone_recharge_50_sum'"),
                R.id.phone_recharge_50_sum,
                "field 'phone_recharge_50_sum'");
                
        target.phone_recharge_100_title = finder.castView((View)finder.findRequiredView(source,
                R.id.phone_recharge_100_title,
                "field 'phone_recharge_100_title'"),
                R.id.phone_recharge_100_title,
                "field 'phone_recharge_100_title'");
                
        // A view that is both a field and a click target is looked up once into a local, so the
        // same instance is cast into the field and receives the listener.
        View view = (View)finder.findRequiredView(source, R.id.phone_recharge_100,
                "field 'layout_100' and method 'choose100'");
        target.layout_100 = finder.castView(view, R.id.phone_recharge_100, "field 'layout_100'");
        view.setOnClickListener(new PhoneRechargeChoose100Listener(
                this,
                target));
                
        target.phone_recharge_200_title = finder.castView((View)finder.findRequiredView(source,
                R.id.phone_recharge_200_title,
                "field 'phone_recharge_200_title'"),
                R.id.phone_recharge_200_title,
                "field 'phone_recharge_200_title'");
                
        target.phone_recharge_50_title = finder.castView((View)finder.findRequiredView(source,
                R.id.phone_recharge_50_title,
                "field 'phone_recharge_50_title'"),
                R.id.phone_recharge_50_title,
                "field 'phone_recharge_50_title'");
                
        target.phone_recharge_100_sum = finder.castView((View)finder.findRequiredView(source,
                R.id.phone_recharge_100_sum,
                "field 'phone_recharge_100_sum'"),
                R.id.phone_recharge_100_sum,
                "field 'phone_recharge_100_sum'");
                
        // Field names need not match ids: phoneNumberExt is filled from R.id.phone_recharge_number
        // and, below, phone_name from R.id.phone_recharge_name.
        target.phoneNumberExt = finder.castView((View)finder.findRequiredView(source,
                R.id.phone_recharge_number,
                "field 'phoneNumberExt'"),
                R.id.phone_recharge_number,
                "field 'phoneNumberExt'");
                
        // Same pattern for the submit button, whose description names the method recharge.
        View view1 = (View)finder.findRequiredView(source, R.id.phone_recharge_submit,
                "field 'phone_recharge_submit' and method 'recharge'");
        target.phone_recharge_submit = finder.castView(view1, R.id.phone_recharge_submit,
                "field 'phone_recharge_submit'");
        view1.setOnClickListener(new PhoneRechargeRechargeListener(
                this,
                target));
                
        target.phone_name = finder.castView((View)finder.findRequiredView(source,
                R.id.phone_recharge_name,
                "field 'phone_name'"),
                R.id.phone_recharge_name,
                "field 'phone_name'");
                
        // The contact-picker icon is bound to the field getNumber; its description names
        // getPhoneNumber.
        View view2 = (View)finder.findRequiredView(source, R.id.phone_recharge_get_number,
                "field 'getNumber' and method 'getPhoneNumber'");
        target.getNumber = finder.castView(view2, R.id.phone_recharge_get_number, "field 'getNumber'");
        view2.setOnClickListener(new PhoneRechargeGetPhoneListener(
                this,
                target));
                
        // The 50 and 200 amount tiles follow the same pattern as the 100 tile, each with its own
        // listener class.
        View view3 = (View)finder.findRequiredView(source, R.id.phone_recharge_50,
                "field 'layout_50' and method 'choose50'");
        target.layout_50 = finder.castView(view3, R.id.phone_recharge_50, "field 'layout_50'");
        view3.setOnClickListener(new PhoneRechargeChoose50Listener(
                this,
                target));
                
        View view4 = (View)finder.findRequiredView(source, R.id.phone_recharge_200,
                "field 'layout_200' and method 'choose200'");
        target.layout_200 = finder.castView(view4, R.id.phone_recharge_200, "field 'layout_200'");
        view4.setOnClickListener(new PhoneRechargeChoose200Listener(
                this,
                target));
                
    }

    /**
     * Clears every field that bind assigned, so the target no longer holds its views; the
     * listeners set in bind stay on the views themselves.
     */
    @Override
    public void unbind(final T target)
    {
        target.phone_recharge_200_sum = null;
        target.phone_recharge_50_sum = null;
        target.phone_recharge_100_title = null;
        target.layout_100 = null;
        target.phone_recharge_200_title = null;
        target.phone_recharge_50_title = null;
        target.phone_recharge_100_sum = null;
        target.phoneNumberExt = null;
        target.phone_recharge_submit = null;
        target.phone_name = null;
        target.getNumber = null;
        target.layout_50 = null;
        target.layout_200 = null;
        
    }
    
}
