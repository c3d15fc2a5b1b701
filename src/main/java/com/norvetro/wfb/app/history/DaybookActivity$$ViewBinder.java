/*
 * Looks up each view of the daybook screen by resource id in the given source and stores it in the
 * matching field of a DaybookActivity. On unbind it sets every one of those fields back to null.
 * The activity triggers this through ButterKnife.bind, and its later code depends on all twenty
 * fields having been set.
 */
package com.norvetro.wfb.app.history;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norvetro.wfb.R;

public class DaybookActivity$$ViewBinder<T extends DaybookActivity> implements ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, which throws if the id is absent from the source, and
     * castView, which throws if the view is not of the field's type. The quoted string names the
     * field in that error. The first failure aborts the method, so every field after it stays
     * unset.
     */
    @Override
    public void bind(Finder finder, T target, Object source) {
        target.spot1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.daybook_spot1, "field 'spot1'"), R.id.daybook_spot1, "field 'spot1'");
        target.spot8 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.daybook_spot8, "field 'spot8'"), R.id.daybook_spot8, "field 'spot8'");
        target.spot4 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.daybook_spot4, "field 'spot4'"), R.id.daybook_spot4, "field 'spot4'");
        target.spot7 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.daybook_spot7, "field 'spot7'"), R.id.daybook_spot7, "field 'spot7'");
        // Type rows and status rows are bound here in no particular grouping;
        // DaybookActivity.initSpotLists later gathers them into index-ordered lists.
        target.bmLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.daybook_bm, "field 'bmLayout'"), R.id.daybook_bm, "field 'bmLayout'");
        target.dealingLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.daybook_dealing, "field 'dealingLayout'"), R.id.daybook_dealing, "field 'dealingLayout'");
        // These two fields are declared as plain View, so no cast step is needed.
        // daybook_content_layout takes the view whose id is pagerindicator, not a daybook id.
        target.daybook_sliding_layout = (View) finder.findRequiredView(source, R.id.daybook_sliding, "field 'daybook_sliding_layout'");
        target.daybook_content_layout = (View) finder.findRequiredView(source, R.id.pagerindicator, "field 'daybook_content_layout'");
        target.filter = (Button) finder.castView((View) finder.findRequiredView(source, R.id.daybook_filter, "field 'filter'"), R.id.daybook_filter, "field 'filter'");
        target.takecashLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.daybook_takecash, "field 'takecashLayout'"), R.id.daybook_takecash, "field 'takecashLayout'");
        target.typeAllLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.daybook_type_all, "field 'typeAllLayout'"), R.id.daybook_type_all, "field 'typeAllLayout'");
        target.statusAllLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.daybook_status_all, "field 'statusAllLayout'"), R.id.daybook_status_all, "field 'statusAllLayout'");
        target.spot5 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.daybook_spot5, "field 'spot5'"), R.id.daybook_spot5, "field 'spot5'");
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_title, "field 'title'"), R.id.fragment_title, "field 'title'");
        target.spot3 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.daybook_spot3, "field 'spot3'"), R.id.daybook_spot3, "field 'spot3'");
        target.successLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.daybook_success, "field 'successLayout'"), R.id.daybook_success, "field 'successLayout'");
        target.failLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.daybook_fail, "field 'failLayout'"), R.id.daybook_fail, "field 'failLayout'");
        target.spot6 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.daybook_spot6, "field 'spot6'"), R.id.daybook_spot6, "field 'spot6'");
        target.spot2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.daybook_spot2, "field 'spot2'"), R.id.daybook_spot2, "field 'spot2'");
        target.receivablesLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.daybook_receivables, "field 'receivablesLayout'"), R.id.daybook_receivables, "field 'receivablesLayout'");
    }

    /**
     * Nulls every field bound above, so the activity stops holding the views once unbound; any of
     * these fields read after this call is null.
     */
    @Override
    public void unbind(T target) {
        target.spot1 = null;
        target.spot8 = null;
        target.spot4 = null;
        target.spot7 = null;
        target.bmLayout = null;
        target.dealingLayout = null;
        target.daybook_sliding_layout = null;
        target.daybook_content_layout = null;
        target.filter = null;
        target.takecashLayout = null;
        target.typeAllLayout = null;
        target.statusAllLayout = null;
        target.spot5 = null;
        target.title = null;
        target.spot3 = null;
        target.successLayout = null;
        target.failLayout = null;
        target.spot6 = null;
        target.spot2 = null;
        target.receivablesLayout = null;
    }
}
