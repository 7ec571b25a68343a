/*
 * Collects a full name and birth date in a modal dialog, maps the date to a zodiac sign and its
 * date range, and shows weekly forecast or characteristic pages from bundled HTML assets in a
 * WebView. onCreate builds the banner, the interstitial and the dialog, and installs the date
 * picker callback. Each accepted date sets the shared fields v_zodiak, v_rentang and mingguke,
 * which the two page buttons read when pressed. Two counters show an interstitial on every third
 * date-field interaction and every second characteristic press.
 */
package com.lanvilia.ramalanzodiak;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

public class RamalanZodiakActivity extends AppCompatActivity {

    /**
     * Both ids come from AktifitasMeramalActivity in onCreate, cut to their first 38 characters.
     */
    private String bannerAdUnitId, interstitialAdUnitId;
    public AdView mAdView; public AdRequest adRequest;
    public InterstitialAd interstitial;

    /**
     * Replaces the interstitial's listener on each call. Only onAdClosed adds behaviour; the other
     * overrides just call the base methods.
     */
    public void admob_interstitial() {
        interstitial.setAdListener(new AdListener(){

            @Override
            public void onAdClosed() {
                // After the interstitial closes, a new load starts so the next tampilkan_interstisial
                // has an ad to show. The banner request is then rebuilt and loaded.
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
     * Builds the interstitial on the application context and starts its first load. It must run
     * before tampilkan_interstisial or the dialog listeners, because those dereference
     * interstitial.
     */
    public void interstitial_call() {
        interstitial = new InterstitialAd(getApplicationContext());
        interstitial.setAdUnitId(interstitialAdUnitId);
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    /**
     * If no ad is loaded yet, a load starts with the banner's request. The listener is then
     * attached and show is called right away, so show sees whatever load state exists at that
     * moment.
     */
    public void tampilkan_interstisial(){
        if (!interstitial.isLoaded()) {interstitial.loadAd(adRequest);}
        admob_interstitial();
        interstitial.show();
    }

    public TextView text_zodiak, text_rentang;
    public int now_year;
    /**
     * Shared by tampil_webview and tampil_karakteristik. Each of them looks it up again and
     * reassigns it before loading a page.
     */
    public WebView view;
    /**
     * Both start empty. Only an accepted date in onDateSet sets them, and the button handlers read
     * them at click time.
     */
    private String v_zodiak="";
    private String v_rentang="";
    /**
     * Holds "1" to "4" and is appended to the sign to form the forecast file name.
     */
    private String mingguke;
    /**
     * Assigned further down in onCreate. The date field handlers read it only when they build a
     * DatePickerDialog, which can happen only after onCreate has returned, so the field is already
     * set by then.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ramalan_zodiak);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        AktifitasMeramalActivity aktifitasMeramalActivity = new AktifitasMeramalActivity();
        // substring(0, 38) throws StringIndexOutOfBoundsException if a returned string is shorter
        // than 38 characters.
        bannerAdUnitId = aktifitasMeramalActivity.getBanner().substring(0, 38);
        interstitialAdUnitId = aktifitasMeramalActivity.getInterstisial().substring(0, 38);
        interstitial_call();

        mAdView = new AdView(getApplicationContext());
        mAdView.setAdUnitId(bannerAdUnitId);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        mAdView.loadAd(adRequest);
        // The banner is added at runtime to the adview_ramalanzodiak container from the layout.
        LinearLayout layout_adview = findViewById(R.id.adview_ramalanzodiak);
        layout_adview.addView(mAdView);

        Calendar now = Calendar.getInstance();
        // Fixed when the activity is created. onDateSet uses it as the reference year for the
        // birth-year cutoff.
        now_year =  now.get(Calendar.YEAR);

        text_zodiak = findViewById(R.id.zodiak);
        text_rentang = findViewById(R.id.rentang);

        // The sign and range views stay hidden until onDateSet accepts a date.
        text_zodiak.setVisibility(View.GONE);
        text_rentang.setVisibility(View.GONE);

        final EditText nama = new EditText(this);
        final EditText date_date = new EditText(this);
        nama.setHint("Nama Lengkap");
        date_date.setHint("Tanggal Lahir");
        nama.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);

        LinearLayout parentLayout = new LinearLayout(this);
        parentLayout.setOrientation(LinearLayout.VERTICAL);
        parentLayout.addView(nama);
        parentLayout.addView(date_date);
        parentLayout.setPadding(80,0,80,0);

        // every third interaction with the date field shows an interstitial
        jumlahtanggal=0;
        // The counter increments on both gaining and losing focus, because it runs before the
        // hasFocus check. The picker opens only when focus is gained.
        date_date.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                jumlahtanggal++;
                if (jumlahtanggal>=3){
                    jumlahtanggal = 0;
                    tampilkan_interstisial();
                }
                if (hasFocus) {
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);

                    DatePickerDialog
                            dialog = new DatePickerDialog(RamalanZodiakActivity.this, android.R.style.Theme_Holo_Dialog_NoActionBar, mDateSetListener, year, month, day);
                    dialog.show();
                    // With cancel disabled, the picker can only be closed through its own buttons.
                    dialog.setCancelable(false);
                }
            }
        });

        // Tapping the field while it already has focus fires no focus change, so this handler
        // opens the picker in that case. It shares jumlahtanggal with the focus handler.
        date_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumlahtanggal++;
                if (jumlahtanggal>=3){
                    jumlahtanggal = 0;
                    tampilkan_interstisial();
                }
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog
                        dialog = new DatePickerDialog(RamalanZodiakActivity.this, android.R.style.Theme_Holo_Dialog_NoActionBar, mDateSetListener, year, month, day);
                dialog.show();
                dialog.setCancelable(false);
            }
        });

            // The picker passes monthOfYear zero-based, while the sign table and the displayed
            // date use months 1 to 12.
            mDateSetListener = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int day) {

                    // Birth years after now_year-4 are rejected with a toast and nothing is
                    // updated. With now_year at Y, a year of Y-3 is refused and Y-4 is accepted.
                    if(year>now_year-4){
                        Toast.makeText(RamalanZodiakActivity.this, "Belum ada Ramalan Zodiak untuk tahun kelahiran (" + year + "). Setidaknya lahir pada tahun ("+ (now_year-4) + ").", Toast.LENGTH_LONG).show();
                    } else {
                        int month;
                        month = monthOfYear + 1;

                        // Every day of every month falls in exactly one branch, so v_zodiak and
                        // v_rentang are always set. Example: 21 January gives monthOfYear = 0 and month 1,
                        // so AQUARIUS. 20 January falls through to CAPRICORN in the last branch.
                        if ((day>=21&&month==1)||(day<=18&&month==2)) {v_zodiak="AQUARIUS"; v_rentang="21 JANUARI - 18 FEBRUARI"; }
                        else if ((day>=19&&month==2)||(day<=20&&month==3)) { v_zodiak="PISCES"; v_rentang="19 FEBRUARI - 20 MARET";}
                        else if ((day>=21&&month==3)||(day<=19&&month==4)) { v_zodiak="ARIES"; v_rentang="21 MARET - 19 APRIL";}
                        else if ((day>=20&&month==4)||(day<=20&&month==5)) { v_zodiak="TAURUS"; v_rentang="20 APRIL - 20 MEI";}
                        else if ((day>=21&&month==5)||(day<=20&&month==6)) { v_zodiak="GEMINI"; v_rentang="21 MEI - 20 JUNI";}
                        else if ((day>=21&&month==6)||(day<=22&&month==7)) { v_zodiak="CANCER"; v_rentang="21 JUNI - 22 JULI";}
                        else if ((day>=23&&month==7)||(day<=22&&month==8)) { v_zodiak="LEO"; v_rentang="23 JULI - 22 AGUSTUS";}
                        else if ((day>=23&&month==8)||(day<=22&&month==9)) { v_zodiak="VIRGO"; v_rentang="23 AGUSTUS - 22 SEPTEMBER";}
                        else if ((day>=23&&month==9)||(day<=22&&month==10)) { v_zodiak="LIBRA"; v_rentang="23 SEPTEMBER - 22 OKTOBER";}
                        else if ((day>=23&&month==10)||(day<=21&&month==11)) { v_zodiak="SCORPIO"; v_rentang="23 OKTOBER - 21 NOVEMBER";}
                        else if ((day>=22&&month==11)||(day<=21&&month==12)) { v_zodiak="SAGITARIUS"; v_rentang="22 NOVEMBER - 21 DESEMBER";}
                        else if ((day>=22&&month==12)||(day<=20&&month==1)) { v_zodiak="CAPRICORN"; v_rentang="22 DESEMBER - 20 JANUARI";}

                        // week of the current month selects the forecast file
                        final Calendar tanggal = Calendar.getInstance();
                        // Uses today's day of the month, not the birth day. Since the day is
                        // always at least 1, one branch always applies: day 16 gives "2", 17 to 23
                        // give "3", and 24 onward give "4".
                        int d = tanggal.get(Calendar.DAY_OF_MONTH);
                        if(d >= 24){mingguke="4";}
                        else if(d >= 17){mingguke="3";}
                        else if(d >= 8){mingguke="2";}
                        else if(d >= 1){mingguke="1";}

                        // The asset name is the sign followed by the week digit, for example "LEO"
                        // + "2".
                        tampil_webview(v_zodiak, mingguke);

                        Button tombol_ramalan = findViewById(R.id.karakterisitik_shio);
                        // Both button listeners are replaced on each accepted date. They read
                        // v_zodiak and mingguke at click time, so a later pick changes what they
                        // load.
                        tombol_ramalan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tampil_webview(v_zodiak, mingguke);
                            }
                        });

                        // Reset on each accepted date, so every second press of the karakteristik button
                        // after a new pick shows an interstitial.
                        jumlahkarakteristik=0;
                        Button tombol_karakteristik = findViewById(R.id.sifat_shio);
                        // After a reset, the first press only loads the page. The second press
                        // resets the counter to 0 and also requests an interstitial.
                        tombol_karakteristik.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                jumlahkarakteristik++;
                                if (jumlahkarakteristik>=2){
                                    jumlahkarakteristik = 0;
                                    tampilkan_interstisial();
                                }
                                tampil_karakteristik(v_zodiak);
                            }
                        });
                        text_zodiak.setVisibility(View.VISIBLE);
                        text_rentang.setVisibility(View.VISIBLE);
                        text_zodiak.setText(v_zodiak);
                        text_rentang.setText("( " + v_rentang + " )");

                        TextView text_nama = findViewById(R.id.nama);
                        text_nama.setText(nama.getText());
                        String k_bulan, k_tanggal;
                        k_bulan = String.valueOf(month);
                        // Day and month are zero-padded to two digits: day 7 and month 3 give
                        // "07-03" followed by the four-digit year.
                        if (k_bulan.length()==1){k_bulan = "0"+k_bulan;}
                        k_tanggal = String.valueOf(day);
                        if (k_tanggal.length()==1){k_tanggal = "0"+k_tanggal;}
                        final String mydate = k_tanggal+"-"+k_bulan+"-"+year;
                        TextView text_tanggal = findViewById(R.id.date_date);
                        text_tanggal.setText(mydate);
                        // Writing the date into the dialog's field lets the date check behind the
                        // OK button pass.
                        date_date.setText(mydate);
                    }
                }
            };


        // The positive button gets an empty listener here; the real handler is attached after
        // show.
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("Ramalan Zodiak")
                .setCancelable(false)
                .setMessage("Isi Nama Lengkap dan Tanggal Lahir")
                .setView(parentLayout)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int which){}})
                .create();
        alertDialog.show();

        // getButton is called only after show, because the button exists once the dialog is shown.
        // Replacing the default click handling keeps the dialog open when a check fails, since
        // only the else branch dismisses it.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: empty name, name under 3 characters, then an empty date.
                // The first failure moves focus to its field and shows a toast.
                if (nama.length()<=0){
                    nama.requestFocus();
                    Toast.makeText(RamalanZodiakActivity.this, "Masukkan Nama Kamu", Toast.LENGTH_SHORT).show();
                }
                else if (nama.length()<3){
                    nama.requestFocus();
                    Toast.makeText(RamalanZodiakActivity.this, "Nama Setidaknya 3 Huruf", Toast.LENGTH_SHORT).show();
                }
                else if (date_date.length()<=0){
                    date_date.requestFocus();
                    Toast.makeText(RamalanZodiakActivity.this, "Masukkan Tanggal Lahir Kamu", Toast.LENGTH_SHORT).show();
                }
                else {
                    TextView text_nama = findViewById(R.id.nama);
                    text_nama.setText(nama.getText());

                    alertDialog.dismiss();
                }

            }
        });
    }


    /**
     * Enables JavaScript and keeps navigation inside the WebView, then loads the weekly forecast
     * asset named by sign plus week.
     */
    public void tampil_webview(final String v_zodiak, final String mingguke){
        view = findViewById(R.id.webview);
        view.getSettings().setJavaScriptEnabled(true);
        view.setWebViewClient(new MyBrowser());
        view.loadUrl("file:///android_asset/54M4L4N384/" + v_zodiak + mingguke);
    }

    /**
     * These are boxed Integers and stay null until assigned. onCreate sets jumlahtanggal, and each
     * accepted date sets jumlahkarakteristik before the listeners that increment them are
     * installed.
     */
    public Integer jumlahkarakteristik, jumlahtanggal;
    public void tampil_karakteristik(final String v_zodiak){
        view = findViewById(R.id.webview);
        view.getSettings().setJavaScriptEnabled(true);
        view.setWebViewClient(new MyBrowser());
        // The characteristic page is named by the sign alone, in a different asset folder from the
        // weekly forecasts.
        view.loadUrl("file:///android_asset/74245735157/" + v_zodiak);
    }

    /**
     * Loads each followed link into the same WebView and returns true, so navigation never leaves
     * the activity.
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
        onBackPressed();
        return true;
    }
    @Override
    public void onBackPressed() {
        kembali();
    }
    /**
     * Here leaving only finishes the activity and shows no interstitial.
     */
    public void kembali(){
        finish();
    }
}
