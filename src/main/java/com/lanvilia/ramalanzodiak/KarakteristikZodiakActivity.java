/*
 * Shows a list of the twelve zodiac signs above a banner ad, and opens
 * WvKarakteristikZodiakActivity for the tapped sign. onCreate first takes ad unit ids from
 * AktifitasMeramalActivity and builds the banner. It then turns each ListMenu row into a map,
 * which SimpleAdapter binds to list_item views. The click listener looks up ListMenu by list
 * position, so the list order and the table order must stay the same. Back and the up arrow both
 * end in finish().
 */
package com.lanvilia.ramalanzodiak;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

public class KarakteristikZodiakActivity extends AppCompatActivity {

    Intent myIntent;
    ListView listView;
    ArrayList<HashMap<String, String>> mylist;
    HashMap<String,String> map;
    SimpleAdapter adapter;

    public AdRequest adRequest;
    private String bannerAdUnitId;
    private String interstitialAdUnitId;
    public AdView mAdView;

    public String menu_depan;
    /**
     * Columns per row: 0 is the key the click listener checks, 1 is the title (shown, and sent as
     * v_judul), 2 is the description, 3 is the drawable name resolved at runtime, and 4 is sent as
     * v_namafile. Row order is also list order.
     */
    public String[][] ListMenu = new String[][]{
            {"aquarius",    "AQUARIUS",    "Karakteristik Zodiak Aquarius",  "karakteristik_aquarius"  , "AQUARIUS"},
            {"pisces",      "PISCES",      "Karakteristik Zodiak Pisces",    "karakteristik_pisces"    , "PISCES"},
            {"aries",       "ARIES",       "Karakteristik Zodiak Aries",     "karakteristik_aries"    , "ARIES"},
            {"taurus",      "TAURUS",      "Karakteristik Zodiak Taurus",    "karakteristik_taurus"    , "TAURUS"},
            {"gemini",      "GEMINI",      "Karakteristik Zodiak Gemini",    "karakteristik_gemini"    , "GEMINI"},
            {"cancer",      "CANCER",      "Karakteristik Zodiak Cancer",    "karakteristik_cancer" , "CANCER"},
            {"leo",         "LEO",         "Karakteristik Zodiak Leo",       "karakteristik_leo" , "LEO"},
            {"virgo",       "VIRGO",       "Karakteristik Zodiak Virgo",     "karakteristik_virgo"    , "VIRGO"},
            {"libra",       "LIBRA",       "Karakteristik Zodiak Libra",     "karakteristik_libra"    , "LIBRA"},
            {"scorpio",     "SCORPIO",     "Karakteristik Zodiak Scorpio",   "karakteristik_scorpio"  , "SCORPIO"},
            {"sagitarius",  "SAGITARIUS",  "Karakteristik Zodiak Sagitarius","karakteristik_sagitarius" , "SAGITARIUS"},
            {"capricorn",   "CAPRICORN",   "Karakteristik Zodiak Capricorn", "karakteristik_capricorn" , "CAPRICORN"}
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_karakteristik_zodiak);
        // ini untuk mode fullscreen , jadi layar handpone tampilannya full.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // getSupportActionBar() returns null when the activity's theme has no action bar, so this
        // line needs a theme that provides one.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Admob
        // On atur dulu banner dan interstisialnya
        AktifitasMeramalActivity aktifitasMeramalActivity = new AktifitasMeramalActivity();
        // Only the first 38 characters of each id are kept. substring throws
        // StringIndexOutOfBoundsException if a getter returns fewer characters.
        bannerAdUnitId = aktifitasMeramalActivity.getBanner().substring(0, 38);
        interstitialAdUnitId = aktifitasMeramalActivity.getInterstisial().substring(0, 38);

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
        // The banner is added in code, so activity_karakteristik_zodiak must contain a
        // LinearLayout with id adview_ramalanzodiak.
        LinearLayout adblock = findViewById(R.id.adview_ramalanzodiak);
        adblock.addView(mAdView);

        listView = findViewById(R.id.list_view);
        mylist = new ArrayList<HashMap<String,String>>();
        for (int i = 0; i<ListMenu.length;i++) {
            // A new map is made on each pass so that each row owns its own entries. Reusing one
            // map would make every row show the last sign.
            map = new HashMap<String,String>();
            // untuk mengganti image pada listviewnya
            map.put("Judul",ListMenu[i][1]);
            // These keys must match the from array given to SimpleAdapter below. Gambar holds the
            // drawable resource id as text, and that id is 0 when no drawable of that name exists.
            map.put("Keterangan",ListMenu[i][2]);
            // variabel ListMenu[i][3] adalah nama file gambar yg terdapat di /res/drawable/
            map.put("Gambar",String.valueOf(getResources().getIdentifier(ListMenu[i][3],"drawable",getPackageName())));

            mylist.add(map);
        }
        // ini adalah untuk tampilan menu depannya
        adapter = new SimpleAdapter(this,mylist,R.layout.list_item,new String[]{"Judul","Keterangan","Gambar"},new int[]{R.id.txt_judul,R.id.txt_keterangan,R.id.img});
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // position is the adapter row index, which equals the ListMenu index because
                // mylist was built in table order. For example, tapping the third row gives
                // position 2, the aries row, so the extras sent are "ARIES" and "ARIES".
                menu_depan = ListMenu[position][0];
                if (!menu_depan.equals("lainnya")) {
                    // membuka halaman karakteristik zodiak yang dipilih
                    myIntent = new Intent(KarakteristikZodiakActivity.this, WvKarakteristikZodiakActivity.class);
                    myIntent.putExtra("v_judul",ListMenu[position][1]);
                    myIntent.putExtra("v_namafile",ListMenu[position][4]);
                    startActivity(myIntent);
                } else if (menu_depan.equals("lainnya")) {
                    Intent openBrowser = new Intent(Intent.ACTION_VIEW);
                    openBrowser.setData(Uri.parse("market://search?q=pub:ExampleStudio"));
                    startActivity(openBrowser);
                }
            }
        });
    }

    public boolean onSupportNavigateUp() {
        // Up navigation goes through onBackPressed, so both exits run kembali().
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        kembali();
    }

    public void kembali() {
        // finish() closes only this screen and returns to the activity that started it.
        finish();
    }

}
