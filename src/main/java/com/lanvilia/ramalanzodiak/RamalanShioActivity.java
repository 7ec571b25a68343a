/*
 * Shows a modal dialog asking for a name and a four-digit birth year, maps the year to one of
 * twelve signs, and loads that sign's page from the app assets into a WebView. onCreate sets up a
 * banner ad and an interstitial ad, then calls cek_shio, which resets the screen and opens the
 * dialog. The dialog's OK button checks the input and, on success, fills the shared fields shio
 * and v_namafile and reveals the result views. The retry button reopens the dialog and, on every
 * second press, shows the interstitial first. The other button passes the current sign to
 * WvShioActivity, and back and the up arrow both finish the activity.
 */
package com.lanvilia.ramalanzodiak;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

public class RamalanShioActivity extends AppCompatActivity {

    /**
     * Banner view created in onCreate; onAdClosed reloads it, so it must exist before any
     * interstitial is shown.
     */
    public AdView mAdView;
    /**
     * Shared request: built for the banner in onCreate, reused by tampilkan_interstisial when the
     * interstitial is not loaded, and rebuilt in onAdClosed.
     */
    public AdRequest adRequest;
    private String bannerUnitId;
    private String interstitialUnitId;
    /**
     * Created by interstitial_call, which onCreate runs before any click can reach
     * tampilkan_interstisial.
     */
    public InterstitialAd interstitial;

    public void admob_interstitial() {
        // The listener is attached every time tampilkan_interstisial runs, and each attachment replaces
        // the previous one.
        interstitial.setAdListener(new AdListener() {
           @Override
            public void onAdClosed() {
                // After a close the interstitial is loaded again with a new plain request, so
                // there is an ad ready for the next second retry; the banner also gets a freshly
                // built request.
                interstitial.loadAd(new AdRequest.Builder().build());

                adRequest = new AdRequest.Builder()
                        .addTestDevice("YOUR_TEST_DEVICE_ID")
                        .build();

                mAdView.loadAd(adRequest);

                super.onAdClosed();
            }

            // The remaining callbacks only defer to the AdListener defaults and add no behaviour.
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
     * Builds the interstitial with the application context and starts its first load at once,
     * giving it time to load before the second retry press.
     */
    public void interstitial_call(){
        interstitial = new InterstitialAd(getApplicationContext());
        interstitial.setAdUnitId(interstitialUnitId);
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Loads when no ad is ready, attaches the listener, then shows. The close handler reloads the
     * interstitial and the banner.
     */
    public void tampilkan_interstisial() {
        // The fallback load reuses the banner's adRequest field, and show follows straight away
        // without waiting for that load to finish.
        if (!interstitial.isLoaded()) {interstitial.loadAd(adRequest);}
        admob_interstitial();
        interstitial.show();
    }
    TextView v_shio;
    public WebView view;
    public  Button v_karakteristiksifatshio;
    public  Button v_try_again;
    /**
     * sentuhan counts retry presses and is reset to 0 whenever it reaches 2; tahun_lahir and
     * nomor_shio hold the last accepted year and its sign index in 0..11.
     */
    Integer sentuhan, tahun_lahir, nomor_shio;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ramalan_shio);
        // Hides the status bar for this activity.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ActionBar actionbar = getSupportActionBar();
        // Requires a theme that provides an action bar, because getSupportActionBar returns null
        // otherwise and this call would throw.
        actionbar.setDisplayHomeAsUpEnabled(true);

        // The activity is instantiated only to read its two unit-id strings; it is never started.
        AktifitasMeramalActivity aktifitasMeramalActivity = new AktifitasMeramalActivity();
        // Only the first 38 characters of each string are kept as the unit id; a shorter string
        // makes substring throw StringIndexOutOfBoundsException.
        bannerUnitId = aktifitasMeramalActivity.getBanner().substring(0,38);
        interstitialUnitId = aktifitasMeramalActivity.getInterstisial().substring(0,38);

        interstitial_call();

        // The banner is created in code and added to the adview_ramalanzodiak container instead of
        // being declared in the layout.
        mAdView = new AdView(getApplicationContext());
        mAdView.setAdUnitId(bannerUnitId);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();

        mAdView.loadAd(adRequest);
        LinearLayout adview_ramalanzodiak = findViewById(R.id.adview_ramalanzodiak);
        adview_ramalanzodiak.addView(mAdView);

        cek_shio();

        // Starting at zero means the first interstitial appears on the second retry press, not the
        // first.
        sentuhan = 0;

        v_try_again = findViewById(R.id.try_again);
        v_try_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // every second retry shows an interstitial ad
                sentuhan = sentuhan + 1;
                if (sentuhan ==2){
                    sentuhan = 0;
                    tampilkan_interstisial();
                }

                cek_shio();
            }
        });
        v_karakteristiksifatshio = findViewById(R.id.karakteristiksifatshio);
        v_karakteristiksifatshio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // shio is non-null here because this button only becomes visible after a valid
                // year has set it; the lowercase copy is sent as the file-name extra and the
                // original as the title.
                shio_kirim = shio.toLowerCase();
                myIntent = new Intent(RamalanShioActivity.this,
                        WvShioActivity.class);
                myIntent.putExtra("v_judul", shio);
                myIntent.putExtra("v_namafile", shio_kirim);
                startActivity(myIntent);
            }
        });

    }

    Intent myIntent;

    public EditText input1, input2;
    /**
     * shio and v_namafile are written only by the dialog's success branch; tampil_webview's
     * parameter has the same name as v_namafile and shadows it there.
     */
    public String shio, shio_kirim, v_namafile;
    /**
     * Resets the screen to its starting state and opens a dialog for name and birth year that
     * cannot be cancelled. Each call builds new EditText fields, so earlier input is discarded,
     * and binds the view fields again from the layout.
     */
    public void cek_shio(){
        v_shio = findViewById(R.id.text_shio);
        view = findViewById(R.id.webview);
        v_try_again = findViewById(R.id.try_again);
        v_karakteristiksifatshio = findViewById(R.id.karakteristiksifatshio);

        view.setVisibility(View.GONE);
        v_try_again.setVisibility(View.GONE);
        v_karakteristiksifatshio.setVisibility(View.GONE);

        v_shio.setText("Ramalan Shio");

        input1 = new EditText(this);
        input2 = new EditText(this);
        input1.setHint("Masukkan Nama Anda");
        input1.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        input2.setHint("Masukkan Tahun Lahir Anda");
        // Digits only, with at most four characters, so the later parseInt sees an unsigned value
        // no larger than 9999 and cannot overflow.
        input2.setInputType(InputType.TYPE_CLASS_NUMBER);
        input2.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(4)//just to limit entry to 4 characters
        });

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        layout.addView(input1);
        layout.addView(input2);
        layout.setPadding(80,0,80,0);

        // The current year caps the accepted birth year and appears in both the dialog title and
        // the result heading.
        final Calendar calendar = Calendar.getInstance();
        final int tahun = calendar.get(Calendar.YEAR);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("Ramalan Shio "+tahun).setCancelable(false)
                .setMessage("Lengkapi informasi dibawah ini.").setView(layout)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    // Left empty because the real handler is attached to the button after show;
                    // getButton returns null until the dialog has been shown.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {

                    }
                })
                .create();
        dialog.show();

        // replaces the default handler so the dialog stays open until input is valid
        Button pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                        // The checks run in order and stop at the first failure, each focusing the
                        // field at fault: empty name, name under 3 characters, empty year, year
                        // under 4 digits, then a year after the current one.
                        if (input1.length() <= 0) {
                            input1.requestFocus();
                            Toast.makeText(RamalanShioActivity.this,
                                    "Masukkan Nama Anda", Toast.LENGTH_SHORT).show();
                        }
                        else if (input1.length() < 3) {
                            input1.requestFocus();
                            Toast.makeText(RamalanShioActivity.this,
                                    "Nama Setidaknya 3 Huruf", Toast.LENGTH_SHORT).show();
                        }
                        else if (input2.length() <= 0) {
                            input2.requestFocus();
                            Toast.makeText(RamalanShioActivity.this,
                                    "Masukkan Tahun Lahir", Toast.LENGTH_SHORT).show();
                        }
                        else if (input2.length() <4) {
                            input2.requestFocus();
                            Toast.makeText(RamalanShioActivity.this,
                                    "Tahun Lahir Harus 4 Digit", Toast.LENGTH_SHORT).show();
                        }
                        else if (Integer.parseInt(String.valueOf(input2.getText())) > tahun){
                            input2.requestFocus();
                            Toast.makeText(RamalanShioActivity.this,
                                    "Belum ada Ramalan untuk tahun ("+input2.getText()+")", Toast.LENGTH_LONG).show();
                            // A future year is replaced with the current year, so the next OK
                            // press passes this check.
                            input2.setText(String.valueOf(tahun));
                        }
                        else{
                            tahun_lahir = Integer.valueOf(input2.getText().toString());
                            // Subtracting 4 makes year 4 give index 0, then the result wraps into
                            // 0..11. Adding 12 before the second modulo keeps it non-negative for
                            // years below 4. Example: 1990 gives 1986 % 12 = 6, Kuda; 2000 gives
                            // 4, Naga; an entry of 0003 gives -1, then 11, Babi.
                            nomor_shio = ((tahun_lahir - 4) % 12 + 12) % 12;

                            // The formula only yields 0 to 11 and each index has a branch, so shio
                            // and v_namafile are always set after this chain.
                            if (nomor_shio == 0){
                                shio="Tikus";
                                v_namafile = "shio_ramalan_tikus";
                            }
                            else if (nomor_shio==1){
                                shio="Kerbau";
                                v_namafile = "shio_ramalan_kerbau";
                            }
                            else if (nomor_shio==2){
                                shio="Harimau";
                                v_namafile = "shio_ramalan_harimau";
                            }
                            else if (nomor_shio==3){
                                shio="Kelinci";
                                v_namafile = "shio_ramalan_kelinci";
                            }
                            else if (nomor_shio==4){
                                shio="Naga";
                                v_namafile = "shio_ramalan_naga";
                            }
                            else if (nomor_shio==5){
                                shio="Ular";
                                v_namafile = "shio_ramalan_ular";
                            }
                            else if (nomor_shio==6){
                                shio="Kuda";
                                v_namafile = "shio_ramalan_kuda";
                            }
                            else if (nomor_shio==7){
                                shio="Kambing";
                                v_namafile = "shio_ramalan_kambing";
                            }
                            else if (nomor_shio==8){
                                shio="Monyet";
                                v_namafile = "shio_ramalan_monyet";
                            }
                            else if (nomor_shio==9){
                                shio="Ayam";
                                v_namafile = "shio_ramalan_ayam";
                            }
                            else if (nomor_shio==10){
                                shio="Anjing";
                                v_namafile = "shio_ramalan_anjing";
                            }
                            else if (nomor_shio==11){
                                shio="Babi";
                                v_namafile = "shio_ramalan_babi";
                            }

                            // The result views are revealed only here, on the single path that
                            // sets shio.
                            v_try_again.setVisibility(View.VISIBLE);
                            view.setVisibility(View.VISIBLE);
                            v_karakteristiksifatshio.setVisibility(View.VISIBLE);
                            v_shio.setText("Ramalan Shio "+shio+" di Tahun "+tahun);

                            // v_namafile names a file in the asset folder that tampil_webview
                            // reads from.
                            tampil_webview(v_namafile);

                            // dismiss is needed here because the replaced button handler no longer
                            // closes the dialog on its own.
                            dialog.dismiss();
                        }


            }
        });
    }

    public void tampil_webview(String v_namafile) {
        view = findViewById(R.id.webview);
        view.getSettings().setJavaScriptEnabled(true);
        view.setWebViewClient(new MyBrowser());
        view.loadUrl("file:///android_asset/5H102345838/"+v_namafile);

    }

    /**
     * The up arrow goes through onBackPressed, so both routes end in kembali.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    /**
     * Loading every requested URL in the same WebView and returning true keeps taps on links
     * inside this activity instead of passing them to another app.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
    @Override
    public void onBackPressed(){
        kembali();
    }

    /**
     * Ends the activity; back and up both arrive here.
     */
    public void kembali(){
        finish();
    }
}
