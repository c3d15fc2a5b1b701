/*
 * When the touched letter on the side index changes, scrolls ShowBankListActivity's sortListView
 * to the position the adapter gives for the letter's first character. If the adapter returns -1,
 * the list is left where it is.
 */
package com.norvetro.wfb.app.cashier;

import com.norvetro.wfb.widget.sortListView.OnTouchingLetterChangedListener;

class SideBarListener implements OnTouchingLetterChangedListener{ final ShowBankListActivity activity;SideBarListener(ShowBankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        int position = activity.adapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            activity.sortListView.setSelection(position);
        }

    }

}
