/*
 * Binds the gesture settings layout: four required views go into the activity's fields, and the
 * edit row also gets a GestureOpenClickListener that routes taps to gestureOpen. Each lookup fails
 * at bind time if its id is absent from the layout. unbind nulls all four fields, so the activity
 * holds no views after teardown.
 */
package com.norvetro.wfb.app.settings;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norvetro.wfb.R;

public class ManageGesturePwdActivity$$ViewBinder<T extends ManageGesturePwdActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // The edit row is looked up once and used both for the field cast and for the click listener.
    view = finder.findRequiredView(source, R.id.edit_gesture_layout, "field 'edit_gesture_layout' and method 'gestureOpen'");
    target.edit_gesture_layout = finder.castView(view, R.id.edit_gesture_layout, "field 'edit_gesture_layout'");
    view.setOnClickListener(new GestureOpenClickListener(this, target));
    target.gestrue_layoutLock = finder.castView((View) finder.findRequiredView(source, R.id.gesture_layoutLock, "field 'gestrue_layoutLock'"), R.id.gesture_layoutLock, "field 'gestrue_layoutLock'");
    target.gestrue_show_layoutTrail = finder.castView((View) finder.findRequiredView(source, R.id.gesture_show_layoutTrail, "field 'gestrue_show_layoutTrail'"), R.id.gesture_show_layoutTrail, "field 'gestrue_show_layoutTrail'");
    target.gestrue_show_layout = finder.castView((View) finder.findRequiredView(source, R.id.gesture_show_layout, "field 'gestrue_show_layout'"), R.id.gesture_show_layout, "field 'gestrue_show_layout'");
  }

  @Override public void unbind(T target) {
    target.edit_gesture_layout = null;
    target.gestrue_layoutLock = null;
    target.gestrue_show_layoutTrail = null;
    target.gestrue_show_layout = null;
  }
}
