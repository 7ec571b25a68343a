/*
 * Shows one zodiac sign's characteristic page from bundled HTML assets, with a banner ad, and
 * shows an interstitial on leaving. onCreate loads both ads, then reads the title and asset file
 * name from the intent extras and loads that file into the WebView. Both the back key and the up
 * arrow go through kembali, which attaches the interstitial listener, finishes the activity and
 * calls show.
 */
package com.lanvilia.ramalanzodiak;

import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class WvKarakteristikZodiakActivity extends AppCompatActivity {

    /**
     * Both ids are cut in onCreate to the first 38 characters of the strings from
     * AktifitasMeramalActivity.
     */
    private String bannerAdUnitId, interstitialAdUnitId;
    public AdView mAdView; public AdRequest adRequest;
    public InterstitialAd interstitial;

    /**
     * Replaces the listener on each call. When the interstitial closes, a new load starts and the
     * banner is reloaded.
     */
    public void admob_interstitial() {
        interstitial.setAdListener(new AdListener(){

            @Override
            public void onAdClosed() {
                interstitial.loadAd(new AdRequest.Builder().build());
                adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
                mAdView.loadAd(adRequest);
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {super.onAdFailedToLoad(errorCode);}
            @Override
            public void onAdLeftApplication() {super.onAdLeftApplication();}
            @Override
            public void onAdOpened() {super.onAdOpened();}
            @Override
            public void onAdLoaded() {super.onAdLoaded();}
            @Override
            public void onAdClicked() {super.onAdClicked();}
            @Override
            public void onAdImpression() {super.onAdImpression();}
        });
    }

    /**
     * onCreate calls this unconditionally, so interstitial is set before kembali can dereference
     * it.
     */
    public void interstitial_call() {
        interstitial = new InterstitialAd(getApplicationContext());
        interstitial.setAdUnitId(interstitialAdUnitId);
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Must run after setContentView, because it looks up the adview_ramalanzodiak container to add
     * the banner into.
     */
    public void banner_call() {
        mAdView = new AdView(getApplicationContext());
        mAdView.setAdUnitId(bannerAdUnitId);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        mAdView.loadAd(adRequest);

        LinearLayout layout_adview = findViewById(R.id.adview_ramalanzodiak);
        layout_adview.addView(mAdView);
    }

    private WebView view;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wv_karakteristik_zodiak);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AktifitasMeramalActivity aktifitasMeramalActivity = new AktifitasMeramalActivity();
        // substring(0, 38) throws StringIndexOutOfBoundsException when a returned string is
        // shorter than 38 characters.
        bannerAdUnitId = aktifitasMeramalActivity.getBanner().substring(0, 38);
        interstitialAdUnitId = aktifitasMeramalActivity.getInterstisial().substring(0, 38);
        interstitial_call();
        banner_call();

        Bundle extras = getIntent().getExtras();
        // Without extras, the title and WebView keep their layout defaults and no page is loaded.
        if (extras != null) {
            String v_judul, v_namafile;
            v_judul = extras.getString("v_judul");
            v_namafile = extras.getString("v_namafile");

            TextView zodiak = findViewById(R.id.v_judul_soal);
            // The v_judul extra is used only in the heading. The v_namafile extra selects the
            // asset, so the two may differ.
            zodiak.setText("Karakteristik Zodiak " + v_judul);

            view = findViewById(R.id.webview);
            view.getSettings().setJavaScriptEnabled(true);
            view.setWebViewClient(new MyBrowser());
            view.loadUrl("file:///android_asset/74245735157/" + v_namafile);
        }
    }

    /**
     * Loads each followed link into the same WebView and returns true, keeping navigation inside
     * this activity.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow is routed through onBackPressed so it also reaches kembali.
        onBackPressed();
        return true;
    }
    @Override
    public void onBackPressed() {
        kembali();
    }
    public void kembali(){
        // If no ad is loaded yet, a load starts with the banner's request. show is then called at
        // once, so whether an ad appears depends on the load state at that moment.
        if (!interstitial.isLoaded()) {interstitial.loadAd(adRequest);}
        admob_interstitial();
        // finish only requests that the activity close, so the show call after it still runs in
        // this method.
        finish();
        interstitial.show();
    }

}
