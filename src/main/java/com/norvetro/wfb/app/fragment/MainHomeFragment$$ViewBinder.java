/*
 * Connects MainHomeFragment's view fields and click handlers to its inflated layout through
 * ButterKnife. bind finds each required view by resource id, casts it to the field's type and
 * stores it on the target. It then attaches listener objects, each built from this binder and the
 * target, to four views; their descriptions name the fragment's receivablesClick, msgClick,
 * ScanClick and locationClick methods. unbind sets the five view fields back to null.
 */
package com.norvetro.wfb.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvetro.wfb.R;
import com.norvetro.wfb.widget.banner.ConvenientBanner;
import com.norvetro.wfb.widget.grid.HomeDragGridView;

public class MainHomeFragment$$ViewBinder<T extends MainHomeFragment>
implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws if the id is missing from the layout, and the description string
        // names the field in that error; castView uses the same text if the view has another type.
        target.home_grid_view = (HomeDragGridView)finder.castView((View)finder.findRequiredView(source, R.id.home_grid_view, "field 'home_grid_view'"), R.id.home_grid_view, "field 'home_grid_view'");
        target.location_txt = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.location_txt, "field 'location_txt'"), R.id.location_txt, "field 'location_txt'");
        target.home_ad_image = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.home_ad_image, "field 'home_ad_image'"), R.id.home_ad_image, "field 'home_ad_image'");
        target.home_new_msg = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.home_new_msg, "field 'home_new_msg'"), R.id.home_new_msg, "field 'home_new_msg'");
        // The banner_pager field is bound from the view with id home_banner, so here the field
        // name and the id differ.
        target.banner_pager = (ConvenientBanner)finder.castView((View)finder.findRequiredView(source, R.id.home_banner, "field 'banner_pager'"), R.id.home_banner, "field 'banner_pager'");
        ((View)finder.findRequiredView(source, R.id.home_receivables, "method 'receivablesClick'")).setOnClickListener(new ReceivablesClickListener(this, target));
        ((View)finder.findRequiredView(source, R.id.home_msg, "method 'msgClick'")).setOnClickListener(new MsgClickListener(this, target));
        ((View)finder.findRequiredView(source, R.id.home_scan, "method 'ScanClick'")).setOnClickListener(new ScanClickListener(this, target));
        ((View)finder.findRequiredView(source, R.id.home_nearby, "method 'locationClick'")).setOnClickListener(new LocationClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are cleared; the click listeners set in bind stay on their views.
        target.home_grid_view = null;
        target.location_txt = null;
        target.home_ad_image = null;
        target.home_new_msg = null;
        target.banner_pager = null;
    }
}
