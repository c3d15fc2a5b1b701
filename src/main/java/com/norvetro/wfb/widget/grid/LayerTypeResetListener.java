/*
 * Sets a wobbling view back to LAYER_TYPE_NONE when its animator ends; Animator also reports an
 * end after a cancel, such as stopWobble's.
 */
package com.norvetro.wfb.widget.grid;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class LayerTypeResetListener extends AnimatorListenerAdapter {

    final HomeDragGridView owner;
    private final View view;

    LayerTypeResetListener(HomeDragGridView owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        view.setLayerType(View.LAYER_TYPE_NONE, null);
    }

}
