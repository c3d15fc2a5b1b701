/*
 * Connects AuthLevel2Activity to its layout. bind looks up the card image, content text and title
 * views by id and stores them in the target's fields. It also puts click listeners on the card
 * image and on the swipe button. unbind nulls the three fields so the activity no longer holds the
 * views.
 */
package com.norvetro.wfb.app.auth;

import android.view.View;

import butterknife.ButterKnife;

import com.norvetro.wfb.R;

public class AuthLevel2Activity$$ViewBinder<T extends AuthLevel2Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view is kept in a local because it is both stored as imageView and given a listener;
        // the description string names both uses for the error reported when the id is absent.
        view = finder.findRequiredView(source, R.id.credit_card_image, "field 'imageView' and method 'chosePic'");
        target.imageView = finder.castView(view, R.id.credit_card_image, "field 'imageView'");
        view.setOnClickListener(
        		new AuthLevel2ChosePicClickListener(this, target)
        );
        target.contentTv = finder.castView(finder.findRequiredView(source, R.id.contentTxt, "field 'contentTv'"), R.id.contentTxt, "field 'contentTv'");
        
        target.authTitleTxt = finder.castView(finder.findRequiredView(source, R.id.auth_title, "field 'authTitleTxt'"), R.id.auth_title, "field 'authTitleTxt'");
        // The swipe button gets only a listener, so no field receives it and unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.auth_swipe, "method 'swipeCard'");
        view.setOnClickListener(
        		new AuthLevel2SwipeCardClickListener(this, target)
        );
    }

    @Override
    public void unbind(T target) {
        target.imageView = null;
        target.contentTv = null;
        target.authTitleTxt = null;
    }
}
