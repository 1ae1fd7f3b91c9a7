/*
 * Handles the positive button of the warning activity's dialog: it opens a store listing for the
 * package name read from resources, then ends the warning.
 */
package com.obrenex.frame.flowerframes;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.Uri;

import com.demosutra.flowerphotoframes.R;

/**
 * Download button of the warning: opens the store page of the original package and closes the
 * warning.
 */
class DownloadClickListener implements OnClickListener {

    final FlowerFramesObreNexWarningActivity activity;
	DownloadClickListener(final FlowerFramesObreNexWarningActivity activity) {
        this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int dialogButton) {

		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
				+ activity.getResources().getString(R.string.package_name))));
		// The store is started before finish, so the warning leaves the back stack once the store
		// page is on top.
		activity.finish();
	}

}
