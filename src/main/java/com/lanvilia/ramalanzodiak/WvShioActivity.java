/*
 * Shows one shio entry in a WebView filled from bundled HTML assets, with banner and interstitial
 * ads around it. onCreate takes the entry's title and file suffix from the intent extras and sets
 * up both ads. It then wires two text views that switch the WebView between the characteristics
 * page and the traits page. The interstitial is shown on every third tap of the traits view and
 * when the user leaves the screen by back or up.
 */
package com.lanvilia.ramalanzodiak;

import android.os.Bundle;
import android.view.View;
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

public class WvShioActivity extends AppCompatActivity {
    public AdRequest adRequest;
    public InterstitialAd interstitial;
    public AdView mAdView;
    private String bannerUnitId, interstitialUnitId;

    /**
     * Counts taps on the traits view since the last interstitial. The traits click handler resets
     * it to 0 whenever it reaches 3.
     */
    public Integer berapakali;
    private WebView view;
    public TextView textJudul;
    /**
     * Set only when the intent carries extras. Both click handlers reuse them to rebuild the title
     * and the asset name.
     */
    public String v_judul, v_namafile;
    public TextView v_karakteristik_shio;
    public TextView v_sifat_shio;

    /**
     * Attaches the interstitial's listener. Only onAdClosed does work: it requests a fresh
     * interstitial and reloads the banner with a new request, so another ad is pending after each
     * one closes. Every other override just defers to AdListener.
     */
    public void admob_interstitial() {
        interstitial.setAdListener(
                new AdListener() {
                    public void onAdClosed() {
                        interstitial.loadAd(new AdRequest.Builder().build());

                        adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
                        mAdView.loadAd(adRequest);

                        super.onAdClosed();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                    }

                    @Override
                    public void onAdLeftApplication() {
                        super.onAdLeftApplication();
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }
                });

    }

    /**
     * Both tampilkan_interstisial and kembali dereference the interstitial field, so this must run
     * first.
     */
    public void interstitial_call() {
        // instantiate the interstitial
        interstitial = new InterstitialAd(getApplicationContext());
        interstitial.setAdUnitId(interstitialUnitId);
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    public void tampilkan_interstisial() {
        // When nothing has loaded yet, this starts a load with the banner's adRequest field. show
        // is then called right away, whether or not that load has finished.
        if (!interstitial.isLoaded()) {interstitial.loadAd(adRequest);}
        admob_interstitial();
        interstitial.show();
    }


    /**
     * Also assigns the adRequest field that tampilkan_interstisial and kembali reuse for
     * interstitial loads.
     */
    public void banner_call() {
        mAdView = new AdView(getApplicationContext());
        mAdView.setAdUnitId(bannerUnitId);
        mAdView.setAdSize(AdSize.SMART_BANNER);

        adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        // Agregando el AdView al layout
        mAdView.loadAd(adRequest);
        LinearLayout layout = findViewById(R.id.adview_ramalanzodiak);
        layout.addView(mAdView);
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wv_shio);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        AktifitasMeramalActivity aktifitasMeramalActivity = new AktifitasMeramalActivity();
        // Each unit id is the first 38 characters of a string from AktifitasMeramalActivity.
        // substring throws StringIndexOutOfBoundsException if the string is shorter than that.
        bannerUnitId = aktifitasMeramalActivity.getBanner().substring(0, 38);
        interstitialUnitId = aktifitasMeramalActivity.getInterstisial().substring(0, 38);

        // The interstitial has to exist before a tap or a back press can reach tampilkan_interstisial
        // or kembali. banner_call needs setContentView already done to find the ad container.
        interstitial_call();
        banner_call();

        Bundle bundle = getIntent().getExtras();
        // With extras present, the screen opens on the characteristics page for the passed entry.
        if (bundle != null) {
            v_judul = bundle.getString("v_judul");
            v_namafile = bundle.getString("v_namafile");
            textJudul = findViewById(R.id.v_judul_soal);
            textJudul.setText("Karakteristik Shio " + v_judul);
            wv_karakteristik_shio(v_namafile);
        }

        v_karakteristik_shio = findViewById(R.id.karakterisitik_shio);
        v_sifat_shio = findViewById(R.id.sifat_shio);

        v_karakteristik_shio.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                textJudul.setText("Karakteristik Shio " + v_judul);
                wv_karakteristik_shio(v_namafile);
            }
        });

        // Trace of the handler below: taps 1 and 2 only switch pages. On tap 3 the counter returns
        // to 0, the interstitial is shown, and the traits page is still loaded.
        berapakali = 0;

        v_sifat_shio.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                berapakali = berapakali + 1;
                if (berapakali == 3) {
                    berapakali = 0;
                    tampilkan_interstisial();
                }

                textJudul.setText("Sifat Shio " + v_judul);
                wv_sifat_shio(v_namafile);
            }
        });

    }

    /**
     * The asset URL is a fixed prefix plus namafile, so a suffix of "a.html" loads
     * ".../shio_karakteristik_a.html". wv_sifat_shio follows the same pattern with its own prefix.
     * Both enable JavaScript and install a new MyBrowser on each call.
     */
    public void wv_karakteristik_shio(String namafile) {
        view = findViewById(R.id.webview);
        view.getSettings().setJavaScriptEnabled(true);
        view.setWebViewClient(new MyBrowser());
        view.loadUrl("file:///android_asset/5H102345838/shio_karakteristik_" + namafile);
    }

    public void wv_sifat_shio(String namafile) {
        view = findViewById(R.id.webview);
        view.getSettings().setJavaScriptEnabled(true);
        view.setWebViewClient(new MyBrowser());
        view.loadUrl("file:///android_asset/5H102345838/shio_sifat_" + namafile);
    }

    /**
     * Loads every clicked link in the same WebView and returns true, so navigation stays inside
     * this screen.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

    }

    /**
     * Sends the action bar's up arrow through onBackPressed, so it also ends in kembali.
     */
    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() { kembali();}

    /**
     * Repeats the load-if-needed and listener steps of tampilkan_interstisial. It then finishes
     * the activity before calling show.
     */
    public void kembali(){
        if (!interstitial.isLoaded()) {interstitial.loadAd(adRequest);}
        admob_interstitial();
        finish();
        interstitial.show();
    }
}
