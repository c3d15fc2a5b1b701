package com.norvetro.wfb.app.fragment;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Opens the picture gallery; the picked image comes back with request code 0.
 */
class PickAlbumListener implements DialogInterface.OnClickListener {
    final MainUserFragment fragment;

    PickAlbumListener(MainUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, 0);
    }
}
