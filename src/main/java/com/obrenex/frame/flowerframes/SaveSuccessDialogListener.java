/*
 * Handles OK on the save-success alert: it shows the editor's interstitial if one is loaded,
 * closes the alert and finishes the editor, which leaves that screen.
 */
package com.obrenex.frame.flowerframes;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class SaveSuccessDialogListener implements OnClickListener {

    private final AlertDialog dialog;
    final SaveSuccessListener parent;
    SaveSuccessDialogListener(final SaveSuccessListener parent, final AlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;


    }

	@Override
	public void onClick(
            final DialogInterface dialogInterface,
            final int dialogButton) {

        if (parent.activity.interstitialAd.isLoaded()) {
            parent.activity.interstitialAd.show();

        }
        dialog.dismiss();
        parent.activity.finish();

	}

}
