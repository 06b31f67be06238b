/*
 * Builds Google Mobile Ads units for an activity. A banner is added to a LinearLayout supplied by
 * the caller and is kept there only if its load succeeds. An interstitial is requested and shown
 * as soon as it finishes loading. Both methods are static, and the only state they share is the
 * bannerAdEnabled flag, which the banner listener updates.
 */
package com.pelvivel.studio.wordsearchbasic.util;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdsUtil {

    /**
     * Tracks whether the latest banner is in place: it becomes true when the banner is added or
     * loads, and false after a failed load removes it.
     */
    private static boolean bannerAdEnabled = false;

    /**
     * render banner ads view
     */
    public static void bannerAds(final Activity activity, final LinearLayout adsView) {

        final AdView admobBanner = new AdView(activity);
        admobBanner.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        admobBanner.setAdSize(AdSize.BANNER);
        // Wrap-content sizing lets the container take on the fixed banner dimensions set just
        // above.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        adsView.addView(admobBanner, lp);
        AdsUtil.bannerAdEnabled = true;
        AdRequest adRequest = new AdRequest.Builder().build();
        admobBanner.loadAd(adRequest);
        admobBanner.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Shows the container only once a banner has actually loaded, in case the layout
                // that owns it keeps it hidden until then.
                adsView.setVisibility(View.VISIBLE);
                if (AdsUtil.bannerAdEnabled != true) {
                    AdsUtil.bannerAdEnabled = true;
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                //clear the flag and remove the failed banner from its container
                if (AdsUtil.bannerAdEnabled == true) {
                    AdsUtil.bannerAdEnabled = false;
                }
                adsView.removeView(admobBanner);
            }
        });
    }

    /**
     * Interstitial
     *
     * @param activity
     */
    public static void showInterstitialAd(final Activity activity) {
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        // The listener is attached before loadAd below, so the loaded callback cannot fire before
        // anything is listening. Each call requests a new interstitial and shows it as soon as it
        // arrives.
        interstitialAd.setAdListener(new AdListener() {
            @SuppressWarnings("all")
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // show is guarded by isLoaded, so an ad that is not ready is never displayed.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

}
