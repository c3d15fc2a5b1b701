/*
 * Starts a camera capture when the dialog choice is made. It dismisses the dialog and creates
 * fragment.imageDir if needed. It then asks the camera app to write the photo to
 * fragment.photoFile, with request code 1.
 */
package com.norvetro.wfb.app.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

class TakePhotoDialogListener implements android.content.DialogInterface.OnClickListener {
    final MainUserFragment fragment;

    TakePhotoDialogListener(MainUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.tempFile = new File(fragment.imageDir);
        if (!fragment.tempFile.exists()) {
            fragment.tempFile.mkdirs();
        }

        // The name is a fourteen-digit timestamp running from year to second, so two shots taken
        // within the same second get the same file name.
        String name = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        name = name + ".jpg";
        fragment.photoFile = new File(fragment.imageDir, name);
        Intent intent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(fragment.photoFile));
        fragment.startActivityForResult(intent, 1);
    }
}
