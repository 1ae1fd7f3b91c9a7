/*
 * Shows the banner view once an ad finishes loading and hides it with GONE when the ad is closed,
 * so the layout keeps no empty space where an ad would be.
 */
package com.obrenex.frame.flowerframes;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class AdVisibilityListener extends AdListener {
    final FlowerFramesGridViewPhotoFrame activity;
    private final AdView adView;

	AdVisibilityListener(final FlowerFramesGridViewPhotoFrame activity,
			final AdView adView) {
        this.activity = activity;
		this.adView = adView;
	}

	@Override
	public void onAdClosed() {
		this.adView.setVisibility(View.GONE);
	}

	@Override
	public void onAdLoaded() {

		this.adView.setVisibility(View.VISIBLE);
		super.onAdLoaded();
	}
}
