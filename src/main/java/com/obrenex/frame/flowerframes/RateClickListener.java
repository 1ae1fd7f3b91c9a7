/*
 * Builds the store details link from the running package's own name, so the link follows whatever
 * application id the build installs under.
 */
package com.obrenex.frame.flowerframes;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Opens this app's store page.
 */
class RateClickListener implements OnClickListener {

    final FlowerFramesMainActivityNew activity;
	RateClickListener(final FlowerFramesMainActivityNew activity) {
        this.activity = activity;
	}

	@Override
	public void onClick(final View view) {

		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
				+ activity.getPackageName())));
	}

}
