// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): only what this app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad. A load answers a moment later on the main thread; a shown ad is closed by the
 * user at once, and must be loaded again before it shows again.
 */
public class InterstitialAd {
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * Ignores the id, whereas the SDK's loadAd throws when no ad unit id has been set.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Always succeeds and never tells the listener about the load, whereas the SDK calls
     * onAdLoaded.
     */
    public void loadAd(AdRequest request) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
    }
}
