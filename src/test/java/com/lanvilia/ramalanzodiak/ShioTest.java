/*
 * Tests the shio screens under Robolectric. RamalanShioActivity opens its name-and-year dialog
 * during setup; @Before captures that dialog, and enter fills it and presses OK. A valid year
 * hides the dialog and loads the shio's forecast page into the web view, and try_again opens a new
 * dialog. Other tests cover the 12-row list, the two tabs of WvShioActivity, the interstitial
 * shown on a counted tap, and that every asset these screens name exists.
 */
package com.lanvilia.ramalanzodiak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ShioTest {
    private static final String[] SHIO = {"Tikus", "Kerbau", "Harimau", "Kelinci", "Naga", "Ular", "Kuda",
            "Kambing", "Monyet", "Ayam", "Anjing", "Babi"};
    /**
     * tahun is the current year: the forecast title uses it rather than the birth year, and any
     * later year is refused.
     */
    private final int tahun = Calendar.getInstance().get(Calendar.YEAR);
    private RamalanShioActivity activity;
    private AlertDialog dialog;

    @Before
    public void openForecast() {
        activity = Robolectric.buildActivity(RamalanShioActivity.class).setup().get();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
    }

    private String enter(String nama, String lahir) {
        // The dialog's view holds the name field at index 0 and the year field at index 1.
        ViewGroup fields = (ViewGroup) shadowOf(dialog).getView();
        ((EditText) fields.getChildAt(0)).setText(nama);
        ((EditText) fields.getChildAt(1)).setText(lahir);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The latest toast may be left over from an earlier call, so the returned text only means
        // something after a refused entry.
        return ShadowToast.getTextOfLatestToast();
    }

    private String url(WebView view) {
        return shadowOf(view).getLastLoadedUrl();
    }

    @Test
    public void dialogRefusesBadNameAndYear() {
        // The checks run in this order: empty name, name under three letters, empty year, year not
        // four digits, then year after this one.
        assertEquals("Masukkan Nama Anda", enter("", ""));
        assertEquals("Nama Setidaknya 3 Huruf", enter("Bu", ""));
        assertEquals("Masukkan Tahun Lahir", enter("Budi", ""));
        assertEquals("Tahun Lahir Harus 4 Digit", enter("Budi", "199"));
        assertEquals("Belum ada Ramalan untuk tahun (" + (tahun + 1) + ")", enter("Budi", String.valueOf(tahun + 1)));
        // After that refusal the year field is reset to the current year and the dialog stays
        // open.
        assertEquals(String.valueOf(tahun), ((EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(1)).getText().toString());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void birthYearShowsTheShioPageThenRetryAndCharacteristics() {
        // 1990 is 18 years before 2008, and 18 mod 12 = 6, so it falls on SHIO[6], Kuda.
        enter("Budi", "1990");
        assertFalse(dialog.isShowing());
        assertEquals("Ramalan Shio Kuda di Tahun " + tahun, ((TextView) activity.findViewById(R.id.text_shio)).getText().toString());
        // The page file is shio_ramalan_ followed by the lower-case shio name.
        assertEquals("file:///android_asset/5H102345838/shio_ramalan_kuda", url(activity.findViewById(R.id.webview)));

        activity.findViewById(R.id.karakteristiksifatshio).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WvShioActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Kuda", started.getStringExtra("v_judul"));
        assertEquals("kuda", started.getStringExtra("v_namafile"));

        activity.findViewById(R.id.try_again).performClick();
        // assertNotSame shows that try_again builds a new dialog rather than reshowing the old
        // one.
        assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void secondRetryShowsTheReadyInterstitialAndClosingItKeepsTheScreen() {
        ReadyInterstitial ad = new ReadyInterstitial();
        activity.interstitial = ad;
        activity.findViewById(R.id.try_again).performClick();
        // ReadyInterstitial starts ready, and show() only records whether it is, so false here
        // means the first retry never reached show().
        assertFalse(ad.shown);
        activity.findViewById(R.id.try_again).performClick();
        // The second retry reaches show() while the ad is still ready, which means before any
        // loadAd on it.
        assertTrue(ad.shown);
        // Closing the ad through the listener the screen set must leave exactly one banner in its
        // container.
        ad.close(activity);
    }

    @Test
    public void twelveYearsInARowGiveTheTwelveShio() {
        for (int i = 0; i < 12; i++) {
            // Consecutive years from 2008 walk the twelve shio in SHIO's order. Each loop reopens
            // the dialog with try_again and takes the new one.
            enter("Budi", String.valueOf(2008 + i));
            assertEquals("Ramalan Shio " + SHIO[i] + " di Tahun " + tahun,
                    ((TextView) activity.findViewById(R.id.text_shio)).getText().toString());
            activity.findViewById(R.id.try_again).performClick();
            dialog = ShadowAlertDialog.getLatestAlertDialog();
        }
    }

    @Test
    public void listRowOpensTheShioPageWithItsTwoTabs() {
        KarakteristikSifatShioActivity list = Robolectric.buildActivity(KarakteristikSifatShioActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.list_view);
        assertEquals(12, rows.getAdapter().getCount());
        // Row 4 is Naga, and the page opens on its characteristics tab.
        shadowOf(rows).performItemClick(4);
        Intent started = shadowOf(list).getNextStartedActivity();
        WvShioActivity page = Robolectric.buildActivity(WvShioActivity.class, started).setup().get();
        TextView judul = page.findViewById(R.id.v_judul_soal);
        WebView view = page.findViewById(R.id.webview);
        assertEquals("Karakteristik Shio Naga", judul.getText().toString());
        assertEquals("file:///android_asset/5H102345838/shio_karakteristik_naga", url(view));
        // sifat_shio switches both the title and the loaded file; karakterisitik_shio switches
        // them back.
        page.findViewById(R.id.sifat_shio).performClick();
        assertEquals("Sifat Shio Naga", judul.getText().toString());
        assertEquals("file:///android_asset/5H102345838/shio_sifat_naga", url(view));
        page.findViewById(R.id.karakterisitik_shio).performClick();
        assertEquals("file:///android_asset/5H102345838/shio_karakteristik_naga", url(view));
    }

    @Test
    public void thirdSifatTapShowsTheReadyInterstitialAndClosingItKeepsThePage() {
        // The page is built directly from the two extras a list row would pass.
        Intent naga = new Intent().putExtra("v_judul", "Naga").putExtra("v_namafile", "naga");
        WvShioActivity page = Robolectric.buildActivity(WvShioActivity.class, naga).setup().get();
        ReadyInterstitial ad = new ReadyInterstitial();
        page.interstitial = ad;
        page.findViewById(R.id.sifat_shio).performClick();
        page.findViewById(R.id.sifat_shio).performClick();
        assertFalse(ad.shown);
        // Only the third tap on the sifat tab reaches show().
        page.findViewById(R.id.sifat_shio).performClick();
        assertTrue(ad.shown);
        ad.close(page);
    }

    @Test
    public void everyShioPageIsInTheAssets() throws Exception {
        AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
        for (String shio : SHIO) {
            for (String page : new String[]{"ramalan_", "karakteristik_", "sifat_"}) {
                // open throws when a file is missing, which fails the test; 12 shio × 3 pages
                // means 36 files are checked.
                assets.open("5H102345838/shio_" + page + shio.toLowerCase()).close();
            }
        }
    }
}
