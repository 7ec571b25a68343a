/*
 * Reuses the inherited list screen with shio rows and sends a tapped row to WvShioActivity. The
 * instance initializer runs while the object is constructed, before the framework calls onCreate,
 * so the inherited onCreate already finds the shio rows in ListMenu. Of the five columns, only 1
 * and 4 are read here, as the title and file-name extras.
 */
package com.lanvilia.ramalanzodiak;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * The list of KarakteristikZodiakActivity for the 12 shio, in RamalanShioActivity's order. A row
 * opens WvShioActivity with the shio's name and its name in lower case.
 */
public class KarakteristikSifatShioActivity extends KarakteristikZodiakActivity {

    {
        ListMenu = new String[][]{
                {"tikus",   "Tikus",   "Karakteristik & Sifat Shio Tikus",   "shio_tikus",   "tikus"},
                {"kerbau",  "Kerbau",  "Karakteristik & Sifat Shio Kerbau",  "shio_kerbau",  "kerbau"},
                {"harimau", "Harimau", "Karakteristik & Sifat Shio Harimau", "shio_harimau", "harimau"},
                {"kelinci", "Kelinci", "Karakteristik & Sifat Shio Kelinci", "shio_kelinci", "kelinci"},
                {"naga",    "Naga",    "Karakteristik & Sifat Shio Naga",    "shio_naga",    "naga"},
                {"ular",    "Ular",    "Karakteristik & Sifat Shio Ular",    "shio_ular",    "ular"},
                {"kuda",    "Kuda",    "Karakteristik & Sifat Shio Kuda",    "shio_kuda",    "kuda"},
                {"kambing", "Kambing", "Karakteristik & Sifat Shio Kambing", "shio_kambing", "kambing"},
                {"monyet",  "Monyet",  "Karakteristik & Sifat Shio Monyet",  "shio_monyet",  "monyet"},
                {"ayam",    "Ayam",    "Karakteristik & Sifat Shio Ayam",    "shio_ayam",    "ayam"},
                {"anjing",  "Anjing",  "Karakteristik & Sifat Shio Anjing",  "shio_anjing",  "anjing"},
                {"babi",    "Babi",    "Karakteristik & Sifat Shio Babi",    "shio_babi",    "babi"}
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is set after super.onCreate, so it replaces any item listener the inherited
        // onCreate put on listView.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // position indexes ListMenu directly, so the array's order must match the rows shown;
            // row 4 passes "Naga" and "naga".
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                myIntent = new Intent(KarakteristikSifatShioActivity.this, WvShioActivity.class);
                myIntent.putExtra("v_judul", ListMenu[position][1]);
                myIntent.putExtra("v_namafile", ListMenu[position][4]);
                startActivity(myIntent);
            }
        });
    }
}
