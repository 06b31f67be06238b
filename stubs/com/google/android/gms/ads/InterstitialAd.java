// Stand-in for Google's ad SDK, which is not served here: a full-screen ad that never loads,
// as there is no ad server. Its loads go through an AdView of this stand-in, which fails them.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private final AdView adView;

    public InterstitialAd(Context context) {
        adView = new AdView(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        adView.setAdListener(adListener);
    }

    public void loadAd(AdRequest request) {
        adView.loadAd(request);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        // Never called: no ad is ever loaded.
    }
}
