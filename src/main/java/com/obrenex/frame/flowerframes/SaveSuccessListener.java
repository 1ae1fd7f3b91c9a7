/*
 * Back-button handler of the save dialog: it replaces that dialog with a non-cancelable success
 * alert whose OK button is handled by SaveSuccessDialogListener, which finishes the editor.
 */
package com.obrenex.frame.flowerframes;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.demosutra.flowerphotoframes.R;

class SaveSuccessListener implements OnClickListener {

    final FlowerFramesMainActivity activity;
    SaveSuccessListener(final FlowerFramesMainActivity activity) {
        this.activity = activity;

    }

    @Override
	public void onClick(final View view) {

        final AlertDialog alertDialog = new AlertDialog.Builder(
                activity).create();
        alertDialog.setTitle(activity.getResources().getString(R.string.Thanh_Cong));
        alertDialog.setMessage(activity.getResources().getString(R.string.Save_File_Sucsecfull));
        alertDialog.setIcon(R.drawable.flowerframes_icon);
        alertDialog.setCancelable(false);
        alertDialog.setButton("OK", new SaveSuccessDialogListener(this, alertDialog));
        alertDialog.show();

        // The save dialog is dismissed after the alert appears; it was built non-cancelable, so
        // the back key does not close it.
        activity.saveDialog.dismiss();
	}

}
