/*
 * Internal scroll listener of the grid. It records the scroll state on the owner and keeps the
 * visible children's wobble in step with the owner's wobbling flag on each scroll. Both callbacks
 * are then forwarded to the caller's listener, if any.
 */
package com.norvetro.wfb.widget.grid;

import android.view.View;
import android.widget.AbsListView;

import com.norvetro.wfb.R;

class WobbleScrollListener implements AbsListView.OnScrollListener {

    final HomeDragGridView owner;

    WobbleScrollListener(HomeDragGridView owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The state is stored before forwarding, so the caller's listener already sees it on the
        // owner.
        owner.scrollState = scrollState;
        if (owner.userScrollListener != null) {
            owner.userScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        wobbleChildren(visibleItemCount);
        if (owner.userScrollListener != null) {
            owner.userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    private void wobbleChildren(final int visibleItemCount) {
        // Covers every visible child, the last one included.
        for (int i = 0; i < visibleItemCount; i++) {
            final View itemView = owner.getChildAt(i);
            if (itemView == null) {
                continue;
            }
            // Index parity is taken within the visible range, so a recycled view that scrolls into
            // view gets its phase from its current child index.
            if (owner.wobbling && Boolean.TRUE != itemView.getTag(R.id.dgv_wobble_tag)) {
                if (i % 2 == 0) {
                    owner.startWobble(itemView);
                } else {
                    owner.startWobbleReverse(itemView);
                }
                itemView.setTag(R.id.dgv_wobble_tag, true);
            } else if (!owner.wobbling) {
                // Out of wobble mode, a child still tilted is straightened and untagged, so a
                // later wobble starts it again; a wobbling child keeps its one animator.
                final float rotation = itemView.getRotation();
                if (rotation != 0.0f) {
                    itemView.setRotation(0);
                    itemView.setTag(R.id.dgv_wobble_tag, false);
                }
            }
        }
    }
}
