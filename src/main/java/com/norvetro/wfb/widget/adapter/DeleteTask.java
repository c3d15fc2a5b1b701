/*
 * Runs the deferred half of a grid delete: it marks the position, removes it from items, saves
 * both lists, refreshes the grid and flags the home fragment to reload, and swallows any
 * exception.
 */
package com.norvetro.wfb.widget.adapter;

import com.norvetro.wfb.app.fragment.MainHomeFragment;

class DeleteTask implements Runnable {
    private final int position;
    final DeleteClickListener owner;

    DeleteTask(DeleteClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        try {
            owner.adapter.setDeletePosition(position);
            owner.adapter.removeDeleted();
            owner.adapter.saveChannels();
            owner.adapter.notifyDataSetChanged();
            MainHomeFragment.needsDataRefresh = true;
        } catch (Exception e) {
        }
    }

}
