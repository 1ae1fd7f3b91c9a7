/*
 * Opens a store search for apps by the publisher named in the string resources; it fires a plain
 * view intent, so no result comes back to the start screen.
 */
package com.obrenex.frame.flowerframes;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import com.demosutra.flowerphotoframes.R;

/**
 * Opens the store's list of the publisher's apps.
 */
class MoreAppClickListener implements OnClickListener {

    final FlowerFramesMainActivityNew activity;
	MoreAppClickListener(final FlowerFramesMainActivityNew activity) {
        this.activity = activity;
	}

	@Override
	public void onClick(final View view) {

		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:"
				+ activity.getResources().getString(R.string.publisher))));
	}

}
