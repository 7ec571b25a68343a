/*
 * Shows a love-compatibility screen: onCreate puts a banner into the adview_ramalanzodiak
 * container and wires the hitung button, which checks both name fields and writes both names with
 * a percentage into hasil. The percentage comes from the static kecocokan, which reads no view
 * state. The up arrow and the back key both end in kembali, which finishes only this screen.
 */
package com.lanvilia.ramalanzodiak;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class KalkulatorCintaActivity extends AppCompatActivity {

    private String bannerAdUnitId;
    private AdView mAdView; private AdRequest adRequest;
    public EditText nama_kamu, nama_pasangan;
    public TextView hasil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kalkulator_cinta);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        AktifitasMeramalActivity aktifitasMeramalActivity = new AktifitasMeramalActivity();
        // getBanner returns a 38-character id, so this keeps all of it; a shorter id would make
        // substring throw.
        bannerAdUnitId = aktifitasMeramalActivity.getBanner().substring(0, 38);

        // A new AdView is made each time because an AdView takes its unit id and its size only
        // once.
        mAdView = new AdView(getApplicationContext());
        mAdView.setAdUnitId(bannerAdUnitId);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        mAdView.loadAd(adRequest);
        LinearLayout layout_adview = findViewById(R.id.adview_ramalanzodiak);
        layout_adview.addView(mAdView);

        nama_kamu = findViewById(R.id.nama_kamu);
        nama_pasangan = findViewById(R.id.nama_pasangan);
        hasil = findViewById(R.id.hasil);
        Button hitung = findViewById(R.id.hitung);
        hitung.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first failing check focuses its field and shows a toast.
                if (nama_kamu.length() <= 0) {
                    nama_kamu.requestFocus();
                    Toast.makeText(KalkulatorCintaActivity.this, "Masukkan Nama Kamu", Toast.LENGTH_SHORT).show();
                } else if (nama_kamu.length() < 3) {
                    nama_kamu.requestFocus();
                    Toast.makeText(KalkulatorCintaActivity.this, "Nama Setidaknya 3 Huruf", Toast.LENGTH_SHORT).show();
                } else if (nama_pasangan.length() <= 0) {
                    nama_pasangan.requestFocus();
                    Toast.makeText(KalkulatorCintaActivity.this, "Masukkan Nama Pasangan", Toast.LENGTH_SHORT).show();
                } else if (nama_pasangan.length() < 3) {
                    nama_pasangan.requestFocus();
                    Toast.makeText(KalkulatorCintaActivity.this, "Nama Setidaknya 3 Huruf", Toast.LENGTH_SHORT).show();
                } else {
                    // hasil is written only here, so a failed check leaves the earlier result on
                    // screen.
                    String kamu = nama_kamu.getText().toString();
                    String pasangan = nama_pasangan.getText().toString();
                    hasil.setText(kamu + " & " + pasangan + "\nKecocokan " + kecocokan(kamu, pasangan) + "%");
                }
            }
        });
    }

    /**
     * Adds up the alphabet positions of the letters of both names, so the order of the names and
     * their letter case do not change the figure, and keeps it between 0 and 100.
     */
    public static int kecocokan(String nama1, String nama2) {
        int jumlah = 0;
        // Lowercasing with Locale.ROOT turns 'I' into 'i' whatever the device locale. After that,
        // anything outside a–z adds nothing, such as spaces, digits or accented letters.
        for (char huruf : (nama1 + nama2).toLowerCase(Locale.ROOT).toCharArray()) {
            if (huruf >= 'a' && huruf <= 'z') {
                // For "Romeo" and "Juliet": 18+15+13+5+15 = 66 and 10+21+12+9+5+20 = 77, so jumlah
                // is 143.
                jumlah += huruf - 'a' + 1;
            }
        }
        // The remainder by 101 keeps the figure from 0 to 100: 143 % 101 = 42, and a sum of
        // exactly 101 gives 0.
        return jumlah % 101;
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
    public void kembali(){
        finish();
    }
}
