/*
 * Connects AuthLevel3Activity to its layout. bind stores the title, card image and content text
 * views from the source into the target's fields, and puts click listeners on the card image and
 * on the swipe button. unbind nulls those three fields. The title is bound first here, but nothing
 * in bind depends on that order.
 */
package com.norvetro.wfb.app.auth;

import android.view.View;

import butterknife.ButterKnife;

import com.norvetro.wfb.R;

public class AuthLevel3Activity$$ViewBinder<T extends AuthLevel3Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
    	target.authTitleTxt = finder.castView(finder.findRequiredView(source, R.id.auth_title, "field 'authTitleTxt'"), R.id.auth_title, "field 'authTitleTxt'");
        View view;
        // Held in a local so the same view receives both the imageView field and a listener.
        view = finder.findRequiredView(source, R.id.credit_card_image, "field 'imageView' and method 'chosePic'");
        target.imageView = finder.castView(view, R.id.credit_card_image, "field 'imageView'");
        view.setOnClickListener(new AuthLevel3ChosePicClickListener(this, target));
        target.contentTv = finder.castView(finder.findRequiredView(source, R.id.contentTxt, "field 'contentTv'"), R.id.contentTxt, "field 'contentTv'");
        // The swipe button only gets a listener, so unbind has no field to clear for it.
        view = finder.findRequiredView(source, R.id.auth_swipe, "method 'swipeCard'");
        view.setOnClickListener(
        		new AuthLevel3SwipeCardClickListener(this, target)
        );
    }

    @Override
    public void unbind(T target) {
    	target.authTitleTxt = null;
        target.imageView = null;
        target.contentTv = null;
    }
}
