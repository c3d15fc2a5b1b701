/*
 * Marks the grid busy while a cell's shift animation runs. When the animation tagged as the
 * target's ends, it moves the dragged item in the adapter and makes the target the new start
 * position.
 */
package com.norvetro.wfb.widget.grid;

import android.view.animation.Animation;

import com.norvetro.wfb.widget.adapter.HomeGridDragAdapter;

class DragAnimationListener implements Animation.AnimationListener {
    final HomeDragGridView owner;

    DragAnimationListener(HomeDragGridView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.animating = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the animation whose toString matches lastAnimToken commits, so the adapter move
        // happens once per drag step.
        if (animation.toString().equalsIgnoreCase(owner.lastAnimToken)) {
            final HomeGridDragAdapter adapter = (HomeGridDragAdapter) owner.getAdapter();
            adapter.moveItem(owner.startPosition, owner.targetPosition);
            owner.startPosition = owner.targetPosition;
            owner.dragPosition = owner.targetPosition;
            owner.animating = false;
        }
    }
}
