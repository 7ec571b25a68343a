/*
 * Acts as the app's main menu: a list of seven entries with a banner ad, a top-right options menu,
 * and an exit dialog on back. onCreate initialises the ads SDK and creates an interstitial and a
 * banner from ids taken from AktifitasMeramalActivity. It then builds the list from ListMenu and
 * installs a click listener that maps each row's key to a screen or an action. The listener and
 * admob_interstitial share the interstitial, mAdView and adRequest fields. The counter jumlah
 * decides whether an interstitial is shown after a screen opens. Back, the up arrow and the exit
 * menu item all lead to doExit().
 */
package com.lanvilia.ramalanzodiak;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class MenuActivity extends AppCompatActivity {

    Intent myIntent;
    ArrayList<HashMap<String, String>> mylist;
    HashMap<String,String> map;
    SimpleAdapter adapter;
    ListView listView;
    private String menu_depan;

    private AdRequest adRequest;
    private AdView mAdView;
    private InterstitialAd interstitial;
    /**
     * Counts screen-opening clicks since the last reset. It cycles through 1, 2 and 3, then goes
     * back to 0 in the click listener.
     */
    private int jumlah;
    private String bannerAdUnitId;
    private String interstitialAdUnitId;
    /**
     * Column 0 is the key the click listener dispatches on. Column 1 is the shown title and
     * v_judul, column 2 is the description, column 3 is the drawable name, and column 4 is sent as
     * v_namafile. The lainnya and tentang rows open their targets without extras.
     */
    public String[][] ListMenu = new String[][]{
            {"ramalanzodiak",           "Ramalan Zodiak",           "Penasaran dengan zodiak kamu minggu ini? Cari tau info dan karakteristik zodiak kamu disini!", "menu_zodiak", "__________"},
            {"karakteristik_zodiak",    "Karakteristik Zodiak",     "Kenali karakteristik zodiak yang kamu atau pasangan kamu miliki", "karakteristik_zodiak","__________"},
            {"kalkulator_cinta",        "Kalkulator Cinta",         "Hitung seberapa tingkat kecocokan hubungan kalian !", "menu_kalkulator_cinta", "__________"},
            {"shio",                    "Ramalan Shio",             "Cari tau shio yang kamu miliki berserta makna dari shio tersebut", "shio","__________"},
            {"karakteristik_sifat_shio","Karakteristik & Sifat Shio", "Kenali karakteristik shio yang kamu atau pasangan kamu miliki",  "karakteristiksifatshio","__________"},
            {"lainnya",                 "Aplikasi Lainnya",         "Dapatkan aplikasi menarik lainnya",   "aplikasilainnya","__"},
            {"tentang",                 "Tentang",                  "Tentang Aplikasi",                      "ramalan_zodiak_icon","__"},
    };

    /**
     * Attaches the interstitial's listener, so it must run after interstitial is created in
     * onCreate. It is called only from the click listener when the interstitial is not loaded, and
     * each such call sets a new listener in place of the old one.
     */
    public void admob_interstitial() {
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Ketika iklan interstial ditutup, maka kita load lagi iklan interstialnya
                interstitial.loadAd(new AdRequest.Builder().build());
                // After the ad closes, the banner is reloaded with a new test-device request. That
                // request also becomes the shared adRequest, which the click listener later reuses
                // to load the interstitial.
                adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
                // Load iklan bannernya
                mAdView.loadAd(adRequest);
                super.onAdClosed();
            }
            // The remaining callbacks only pass through to the AdListener defaults.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_menu);

        // Initialise the SDK before loading ads
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");


        // ini untuk mode fullscreen , jadi layar handpone tampilannya full.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // MENAMPILKAN LIST DAFTAR menu
        listView = findViewById(R.id.list_view);

        // Admob
        // On atur dulu banner dan interstisialnya
        AktifitasMeramalActivity aktifitasMeramalActivity = new AktifitasMeramalActivity();
        // substring(0, 38) keeps the first 38 characters and throws
        // StringIndexOutOfBoundsException if a getter returns a shorter string.
        bannerAdUnitId = aktifitasMeramalActivity.getBanner().substring(0, 38);
        interstitialAdUnitId = aktifitasMeramalActivity.getInterstisial().substring(0, 38);

        // The first interstitial load starts here, before any click, so the first tap has a chance
        // to find an ad ready.
        interstitial = new InterstitialAd(getApplicationContext());
        interstitial.setAdUnitId(interstitialAdUnitId);
        // Load Interstisial yg sudah kita atur id nya
        interstitial.loadAd(new AdRequest.Builder().build());

        //******** Untuk Banner **********
        // Buat objek Admob baru
        mAdView = new AdView(getApplicationContext());
        mAdView.setAdUnitId(bannerAdUnitId);
        // Atur ukuran Admob
        // AdSize.SMART_BANNER mengikuti ukuran device
        mAdView.setAdSize(AdSize.SMART_BANNER);
        // Ini untuk memilih sejumlah device supaya iklannya test dgn id sejumlah device yg kita save disini
        adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        // Muat Iklan
        mAdView.loadAd(adRequest);
        // The banner is placed in code into this LinearLayout, so activity_menu must contain
        // adview_ramalanzodiak.
        LinearLayout adblock = findViewById(R.id.adview_ramalanzodiak);
        adblock.addView(mAdView);

        // One new map is built per table row. The keys must match the SimpleAdapter from array,
        // and Gambar holds the drawable id as text (0 when no such drawable exists).
        mylist = new ArrayList<HashMap<String,String>>();
        for (int i=0; i<ListMenu.length; i++) {
            map = new HashMap<String,String>();
            // untuk mengganti image pada listviewnya
            map.put("Judul",ListMenu[i][1]);
            map.put("Keterangan",ListMenu[i][2]);
            // variabel ListMenu[i][3] adalah nama file gambar yg terdapat di /res/drawable/
            map.put("Gambar",String.valueOf(getResources().getIdentifier(ListMenu[i][3],"drawable",getPackageName())));

            mylist.add(map);
        }
        // ini adalah untuk tampilan menu depannya
        adapter = new SimpleAdapter(this,mylist,R.layout.list_item,new String[]{"Judul","Keterangan","Gambar"},new int[]{R.id.txt_judul,R.id.txt_keterangan,R.id.img});
        listView.setAdapter(adapter);

        // The counter restarts at zero whenever the activity is created again.
        jumlah = 0;
        // Pemilihan Menu yg ada pada menu depan
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // position indexes ListMenu directly, so the row order and the table order must match.
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Mendapatkan text dari menu depan
                menu_depan = ListMenu[position][0];
                // tentang only opens TentangActivity. Like lainnya, it is kept out of the ad and
                // counter branch below.
                if (menu_depan.equals("tentang")) {
                    myIntent = new Intent(MenuActivity.this,TentangActivity.class);
                    startActivity(myIntent);
                }
                // Every other key opens one of five screens, counts toward jumlah, and may be
                // followed by an interstitial.
                if (!menu_depan.equals("lainnya")&&!menu_depan.equals("tentang")) {
                    // Untuk interstisial
                    if (!interstitial.isLoaded()) {
                        // Kalau belum di load, maka kita load dan pasang listenernya
                        interstitial.loadAd(adRequest);
                        // The load reuses the banner's adRequest. The listener set here reloads
                        // both the interstitial and the banner once an interstitial is closed.
                        admob_interstitial();
                    }
                    // Starting from 0, the first two opens set jumlah to 1 and 2 and show an
                    // interstitial. The third open sets it to 3, starts the screen without an ad,
                    // and resets it to 0.
                    jumlah = jumlah + 1;
                    // Every key that reaches this branch needs a case here. Otherwise myIntent
                    // keeps the intent from an earlier click, or is still null on the first one.
                    if (menu_depan.equals("ramalanzodiak")) {
                        myIntent = new Intent(MenuActivity.this, RamalanZodiakActivity.class);
                        myIntent.putExtra("v_judul",ListMenu[position][1]);
                        myIntent.putExtra("v_namafile",ListMenu[position][4]);
                    } else if (menu_depan.equals("karakteristik_zodiak")) {
                        //mengarahkan dari halaman utama ke karakteristik_zodiak
                        myIntent = new Intent(MenuActivity.this, KarakteristikZodiakActivity.class);
                        myIntent.putExtra("v_judul",ListMenu[position][1]);
                        myIntent.putExtra("v_namafile",ListMenu[position][4]);
                    } else if (menu_depan.equals("kalkulator_cinta")) {
                        myIntent = new Intent(MenuActivity.this, KalkulatorCintaActivity.class);
                        myIntent.putExtra("v_judul",ListMenu[position][1]);
                        myIntent.putExtra("v_namafile",ListMenu[position][4]);
                    } else if (menu_depan.equals("shio")) {
                        myIntent = new Intent(MenuActivity.this, RamalanShioActivity.class);
                        myIntent.putExtra("v_judul",ListMenu[position][1]);
                        myIntent.putExtra("v_namafile",ListMenu[position][4]);
                    } else if (menu_depan.equals("karakteristik_sifat_shio")) {
                        myIntent = new Intent(MenuActivity.this, KarakteristikSifatShioActivity.class);
                        myIntent.putExtra("v_judul",ListMenu[position][1]);
                        myIntent.putExtra("v_namafile",ListMenu[position][4]);
                    }
                    // Iklan interstisial ditampilkan, kecuali pada pembukaan ketiga yang mereset hitungan
                    if (jumlah<3) {
                        startActivity(myIntent);
                        // The ad is shown right after the screen starts, so it appears on top of
                        // the new screen, and only if loading has already finished.
                        interstitial.show();
                    } else if (jumlah==3) {
                        startActivity(myIntent);
                        jumlah = 0;
                    }
                } else if (menu_depan.equals("lainnya")) {
                    // The market: scheme needs an app that handles it. Without one, startActivity
                    // throws ActivityNotFoundException.
                    Intent openBrowser = new Intent(Intent.ACTION_VIEW);
                    openBrowser.setData(Uri.parse("market://search?q=pub:ExampleStudio"));
                    startActivity(openBrowser);
                }
            }
        });
    }

    public boolean onSupportNavigateUp() {
        // Up navigation also goes through onBackPressed, and so on to the exit dialog.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back never closes the menu directly. The user must confirm with Keluar in doExit's
        // dialog.
        doExit();
    }

    public void doExit() {
        // Builds a three-button dialog: Tidak cancels it, Keluar finishes this activity, and
        // Bagikan opens a share chooser while leaving the app running.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Keluar dari aplikasi..?");
        builder.setMessage("Anda dapat membagikan aplikasi dengan cara klik tombol 'Bagikan' dibawah ini..");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setNegativeButton("Tidak",
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
        builder.setPositiveButton("Keluar",
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                finish();
                }
            });
        builder.setNeutralButton("Bagikan",
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Sending the text as EXTRA_TEXT with type text/plain lets any app that
                    // accepts plain text appear in the chooser.
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    String sharebody = "Dapatkan Ramalan Zodiakmu disini " +"http://bit.ly/ramalanzodiak";
                    shareIntent.putExtra(Intent.EXTRA_TEXT , sharebody);
                    startActivity(Intent.createChooser(shareIntent,"Bagikan ke Teman & Status"));
                }
            });
        builder.show();
    }
    // **************  ACTION BAR - Top Right ******************
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu_main items visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled id returns true to mark the selection as consumed. Any other id falls
        // through to the superclass.
        int id = item.getItemId();
        if (id == R.id.share) {
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");

            Calendar calendar = Calendar.getInstance();
            // The year is read when sharing happens, so the text always carries the current year
            // rather than a fixed one.
            int tahun = calendar.get(Calendar.YEAR);
            String sharebody ="Penasaran dengan zodiakmu minggu ini? Ingin tau apasih zodiak pasanganmu? " +
                    "Bagaimana karakternya? " +
                    "Hitung tingkat kecocokan hubungan kalian! " +
                    "*Aplikasi Ramalan Zodiak "+tahun+"* terdapat banyak menu diantarnya " +
                    "ramalan zodiak, karakteristik zodiak, kalkulator cinta, " +
                    "ramalan shio, karakteristik dan sifat shio. " +
                    "*http://bit.ly/ramalanzodiakapp*\n"+
                    "Yuk download dan bagikan";
            shareIntent.putExtra(Intent.EXTRA_TEXT , sharebody);
            startActivity(Intent.createChooser(shareIntent, "Bagikan ke Teman & Status"));
            return true;
        } else if (id == R.id.rating) {
            Intent openBrowser = new Intent(Intent.ACTION_VIEW);
            // Opens this app's details page in the store through the market: scheme, which also
            // needs a handling app to be installed.
            openBrowser.setData(Uri.parse("market://details?id=com.example.zodiac"));
            startActivity(openBrowser);
            return true;
        }else if (id == R.id.store) {
            Intent openBrowser = new Intent(Intent.ACTION_VIEW);
            openBrowser.setData(Uri.parse("market://search?q=pub:ExampleStudio"));
            startActivity(openBrowser);
            return true;
        } else if (id == R.id.exit) {
            // The exit item reuses the same confirmation dialog as the back button.
            doExit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
