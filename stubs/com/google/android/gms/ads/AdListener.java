// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): only what this app calls.
package com.google.android.gms.ads;

/**
 * Hears what happens to an interstitial ad.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
