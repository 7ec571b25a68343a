/*
 * Shows an about screen with a banner ad and three actions: rate the app, share a promotional
 * text, and list more apps from a publisher. The rate and list actions start ACTION_VIEW intents
 * on market: URIs. The share action builds a plain-text ACTION_SEND through a chooser. The actions
 * take a View parameter, the signature that layout onClick attributes call.
 */
package com.lanvilia.ramalanzodiak;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;

public class TentangActivity extends AppCompatActivity {

    private String bannerAdUnitId, interstitialAdUnitId;
    private AdView mAdView; private AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tentang);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        AktifitasMeramalActivity aktifitasMeramalActivity = new AktifitasMeramalActivity();
        // substring(0, 38) throws StringIndexOutOfBoundsException when a returned id is shorter
        // than 38 characters.
        bannerAdUnitId = aktifitasMeramalActivity.getBanner().substring(0, 38);
        interstitialAdUnitId = aktifitasMeramalActivity.getInterstisial().substring(0, 38);

        mAdView = new AdView(getApplicationContext());
        mAdView.setAdUnitId(bannerAdUnitId);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        mAdView.loadAd(adRequest);
        // The banner is created in code and inserted into the adview_ramalanzodiak container from
        // the layout.
        LinearLayout layout_adview = findViewById(R.id.adview_ramalanzodiak);
        layout_adview.addView(mAdView);

    }

    public void rate(View view){
        Intent viewCon = new Intent(Intent.ACTION_VIEW);
        // The market details URI is built from this app's package name, so the store opens this
        // app's page.
        viewCon.setData(Uri.parse("market://details?id=" + "com.lanvilia.ramalanzodiak"));
        startActivity(viewCon);
    }

    public void share(View view){
        Calendar now = Calendar.getInstance();
        // The current year is computed on each share and inserted into the message's app title.
        int now_year =  now.get(Calendar.YEAR);
        Intent sendCon = new Intent(Intent.ACTION_SEND);
        sendCon.setType("text/plain");
        sendCon.putExtra(Intent.EXTRA_TEXT, "Penasaran dengan zodiakmu minggu ini? Ingin tau apasih zodiak pasanganmu? Bagaimana karakternya? Hitung tingkat kecocokan hubungan kalian! *Aplikasi Ramalan Zodiak " + now_year + "* terdapat banyak menu diantarnya ramalan zodiak, karakteristik zodiak, kalkulator cinta, ramalan shio, karakteristik dan sifat shio. *http://share.example/app*\nYuk download dan bagikan");
        // createChooser shows the chooser with its title each time instead of reusing a default
        // share target.
        startActivity(Intent.createChooser(sendCon, "Bagikan ke Teman & Status"));
    }

    public void aplikasi_lainnya(View view){
        Intent viewCon = new Intent(Intent.ACTION_VIEW);
        // Searches the market for every app listed under the given publisher name.
        viewCon.setData(Uri.parse("market://search?q=pub:" + "SamplePublisher"));
        startActivity(viewCon);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow is routed through onBackPressed, which finishes the activity.
        onBackPressed();
        return true;
    }
    @Override
    public void onBackPressed() {
        kembali();
    }
    public void kembali(){
        finish();
    }
}
