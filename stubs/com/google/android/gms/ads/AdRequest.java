// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): only what this app calls.
package com.google.android.gms.ads;

/**
 * A request for one ad. The stand-in serves every request alike, so a request holds nothing.
 */
public class AdRequest {

    public static class Builder {
        /**
         * Drops the agent, whereas the SDK's builder sends it with the request.
         */
        public Builder setRequestAgent(String requestAgent) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
