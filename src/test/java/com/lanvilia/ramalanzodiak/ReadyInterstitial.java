package com.lanvilia.ramalanzodiak;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.robolectric.RuntimeEnvironment;

/** An interstitial with an ad ready, as the SDK's is once a load ends; a new load drops that ad. */
class ReadyInterstitial extends InterstitialAd {
    boolean ready = true, shown;
    AdListener listener;

    ReadyInterstitial() {
        super(RuntimeEnvironment.getApplication());
    }

    @Override
    public void loadAd(AdRequest request) {
        ready = false;
    }

    @Override
    public boolean isLoaded() {
        return ready;
    }

    @Override
    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    @Override
    public void show() {
        shown = ready;
    }

    /** Closes the ad as its user does; the screen's banner stays, once, in its place. */
    void close(Activity screen) {
        listener.onAdClosed();
        assertEquals(1, ((LinearLayout) screen.findViewById(R.id.adview_ramalanzodiak)).getChildCount());
    }
}
