// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): only what this app calls.
package com.google.android.gms.ads.reward;

/**
 * What a watched video pays out.
 */
public interface RewardItem {
}
