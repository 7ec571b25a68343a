/*
 * Tests the zodiac screens under Robolectric. RamalanZodiakActivity opens its name-and-date dialog
 * during setup, and the two fields are taken from it before each test. Tapping the date field
 * opens a DatePickerDialog, and picking a date sets the sign in R.id.zodiak at once, without OK.
 * OK then checks the entries, hides the dialog and loads the week's forecast. Other tests cover
 * sign boundaries, the characteristics list and page, the interstitial on a counted tap or on
 * back, and that every named asset exists.
 */
package com.lanvilia.ramalanzodiak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ZodiakTest {
    private RamalanZodiakActivity activity;
    private AlertDialog dialog;
    private EditText nama, tanggal;

    @Before
    public void openForecast() {
        activity = Robolectric.buildActivity(RamalanZodiakActivity.class).setup().get();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup fields = (ViewGroup) shadowOf(dialog).getView();
        nama = (EditText) fields.getChildAt(0);
        tanggal = (EditText) fields.getChildAt(1);
    }

    private void pickDate(int year, int month, int day) {
        tanggal.performClick();
        // Clicking the date field opens a date picker, which is the latest dialog shown.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // month is 0-based as in Calendar, so 7 is August.
        picker.updateDate(year, month, day);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the screen's date callback run before the test reads the fields.
        ShadowLooper.idleMainLooper();
    }

    private String okToast() {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String url() {
        return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void dialogRefusesMissingNameShortNameMissingDateAndRecentYear() {
        assertEquals("Masukkan Nama Kamu", okToast());
        nama.setText("Al");
        assertEquals("Nama Setidaknya 3 Huruf", okToast());
        nama.setText("Alia");
        assertEquals("Masukkan Tanggal Lahir Kamu", okToast());
        // A date three years back is refused at the picker with a toast and the field is cleared,
        // so the dialog stays open with no date.
        pickDate(Calendar.getInstance().get(Calendar.YEAR) - 3, 0, 1);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Belum ada Ramalan Zodiak"));
        assertEquals("", tanggal.getText().toString());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void birthDateShowsSignAndThisWeeksForecastThenItsCharacteristics() {
        nama.setText("Alia");
        // 23 August 1990 is Virgo's first day, and it shows with a 1-based, zero-padded month as
        // 23-08-1990.
        pickDate(1990, 7, 23);
        okToast();
        assertFalse(dialog.isShowing());
        assertEquals("VIRGO", text(R.id.zodiak));
        assertEquals("( 23 AGUSTUS - 22 SEPTEMBER )", text(R.id.rentang));
        assertEquals("Alia", text(R.id.nama));
        assertEquals("23-08-1990", text(R.id.date_date));
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // The weekly page follows today's day of month: 1–7 gives 1, 8–16 gives 2, 17–23 gives 3
        // and 24 onward gives 4, so on the 20th the URL ends in VIRGO3.
        String forecast = "file:///android_asset/54M4L4N384/VIRGO" + (day >= 24 ? 4 : day >= 17 ? 3 : day >= 8 ? 2 : 1);
        assertEquals(forecast, url());
        // The ids sifat_shio and karakterisitik_shio also name this screen's two tabs: the first
        // loads the sign's characteristics page and the second restores the forecast.
        activity.findViewById(R.id.sifat_shio).performClick();
        assertEquals("file:///android_asset/74245735157/VIRGO", url());
        activity.findViewById(R.id.karakterisitik_shio).performClick();
        assertEquals(forecast, url());
    }

    @Test
    public void thirdDateTapShowsTheReadyInterstitialAndClosingItKeepsTheScreen() {
        ReadyInterstitial ad = new ReadyInterstitial();
        activity.interstitial = ad;
        // Each tap on the date field opens the picker and counts toward the ad, and only the third
        // tap calls show().
        tanggal.performClick();
        tanggal.performClick();
        assertFalse(ad.shown);
        tanggal.performClick();
        assertTrue(ad.shown);
        ad.close(activity);
    }

    @Test
    public void signChangesOnItsFirstDay() {
        // month (0-based), first day of the sign, sign of the day before, sign from that day
        Object[][] edges = {{0, 21, "CAPRICORN", "AQUARIUS"}, {1, 19, "AQUARIUS", "PISCES"},
                {2, 21, "PISCES", "ARIES"}, {3, 20, "ARIES", "TAURUS"}, {4, 21, "TAURUS", "GEMINI"},
                {5, 21, "GEMINI", "CANCER"}, {6, 23, "CANCER", "LEO"}, {7, 23, "LEO", "VIRGO"},
                {8, 23, "VIRGO", "LIBRA"}, {9, 23, "LIBRA", "SCORPIO"}, {10, 22, "SCORPIO", "SAGITARIUS"},
                {11, 22, "SAGITARIUS", "CAPRICORN"}};
        for (Object[] edge : edges) {
            // Each edge picks the day before the sign's first day and then the first day itself,
            // in 1990: 20 January gives CAPRICORN and 21 January gives AQUARIUS.
            pickDate(1990, (Integer) edge[0], (Integer) edge[1] - 1);
            assertEquals(edge[2], text(R.id.zodiak));
            pickDate(1990, (Integer) edge[0], (Integer) edge[1]);
            assertEquals(edge[3], text(R.id.zodiak));
        }
    }

    @Test
    public void characteristicsRowOpensTheSignsPage() {
        KarakteristikZodiakActivity list = Robolectric.buildActivity(KarakteristikZodiakActivity.class).setup().get();
        // Row 6 is LEO in the list's order.
        shadowOf((ListView) list.findViewById(R.id.list_view)).performItemClick(6);
        Intent started = shadowOf(list).getNextStartedActivity();
        WvKarakteristikZodiakActivity page = Robolectric.buildActivity(WvKarakteristikZodiakActivity.class, started).setup().get();
        assertEquals("Karakteristik Zodiak LEO", ((TextView) page.findViewById(R.id.v_judul_soal)).getText().toString());
        assertEquals("file:///android_asset/74245735157/LEO",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        ReadyInterstitial ad = new ReadyInterstitial();
        page.interstitial = ad;
        // Back on the characteristics page shows the ready ad and finishes the page in the same
        // call.
        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertTrue(ad.shown);
        ad.close(page);
    }

    @Test
    public void everyZodiacPageIsInTheAssets() throws Exception {
        AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
        // ListMenu is read from an activity made with new, without setup, so it must be filled at
        // construction; column 4 names the sign's file.
        for (String[] row : new KarakteristikZodiakActivity().ListMenu) {
            assets.open("74245735157/" + row[4]).close();
            for (int week = 1; week <= 4; week++) {
                // Each sign needs a characteristics page and four weekly forecast pages, the weeks
                // 1–4 used in the forecast URL.
                assets.open("54M4L4N384/" + row[4] + week).close();
            }
        }
    }
}
