/*
 * Binds the six views of the day-book detail screen into DayBookItemDetail's fields and clears
 * them again. For each field, bind finds the view by resource id in source with findRequiredView,
 * which raises an error naming the quoted field if that id is absent. castView then casts the view
 * to the field's type. unbind nulls the same six fields, so the activity keeps no view references
 * afterwards.
 */
package com.norvetro.wfb.app.history;

import android.view.View;

import butterknife.ButterKnife;

import com.norvetro.wfb.R;

public class DayBookItemDetail$$ViewBinder<T extends DayBookItemDetail> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.daybook_detail_merName, "field 'trade_merName_tv'");
        target.trade_merName_tv = finder.castView(view, R.id.daybook_detail_merName, "field 'trade_merName_tv'");
        view = finder.findRequiredView(source, R.id.daybook_detail_type, "field 'trade_type_tv'");
        target.trade_type_tv = finder.castView(view, R.id.daybook_detail_type, "field 'trade_type_tv'");
        view = finder.findRequiredView(source, R.id.daybook_detail_amount, "field 'trade_amount_tv'");
        target.trade_amount_tv = finder.castView(view, R.id.daybook_detail_amount, "field 'trade_amount_tv'");
        view = finder.findRequiredView(source, R.id.daybook_detail_merName_layout, "field 'trade_merName_layout'");
        target.trade_merName_layout = finder.castView(view, R.id.daybook_detail_merName_layout, "field 'trade_merName_layout'");
        view = finder.findRequiredView(source, R.id.daybook_detail_dealing_time, "field 'trade_time_tv'");
        target.trade_time_tv = finder.castView(view, R.id.daybook_detail_dealing_time, "field 'trade_time_tv'");
        view = finder.findRequiredView(source, R.id.daybook_detail_no, "field 'trade_no_tv'");
        target.trade_no_tv = finder.castView(view, R.id.daybook_detail_no, "field 'trade_no_tv'");
    }

    @Override
    public void unbind(T target) {
        target.trade_merName_tv = null;
        target.trade_type_tv = null;
        target.trade_amount_tv = null;
        target.trade_merName_layout = null;
        target.trade_time_tv = null;
        target.trade_no_tv = null;
    }
}
