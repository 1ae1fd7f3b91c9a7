/*
 * Reloads the editor's interstitial ad each time one is closed, so a fresh ad can be ready for the
 * next time it is shown.
 */
package com.obrenex.frame.flowerframes;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener {

    final FlowerFramesMainActivity activity;
	AdClosedListener(final FlowerFramesMainActivity activity) {
        this.activity = activity;

	}

	@Override
	public void onAdClosed() {

        this.activity.loadInterstitialAd();
	}

}
