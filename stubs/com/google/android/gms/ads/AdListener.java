// Stand-in for Google Mobile Ads' AdListener: the two callbacks this app overrides.
package com.google.android.gms.ads;

/**
 * Lacks the real onAdFailedToLoad.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
