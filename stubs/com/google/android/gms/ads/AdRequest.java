/*
 * Stand-in for Google Mobile Ads' AdRequest (an ad service, not rebuilt here): a request carries
 * nothing, as there is no ad server to send it to.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
