// Stand-in for the AdMob SDK (play-services-ads), which is not served: there is no ad service here.
// No ad ever loads: isLoaded() answers false and show() does nothing, as the SDK does without an ad.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
