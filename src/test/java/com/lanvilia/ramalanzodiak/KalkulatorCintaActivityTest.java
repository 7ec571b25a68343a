/*
 * Drives the love calculator through its real views under Robolectric, with a fresh activity for
 * each test. hitung fills both fields, clicks the button and reads the result text back. persen
 * pulls out the figure, so tests can compare it across name order and letter case without knowing
 * its value.
 */
package com.lanvilia.ramalanzodiak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class KalkulatorCintaActivityTest {
    private KalkulatorCintaActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(KalkulatorCintaActivity.class).setup().get();
    }

    /**
     * Returns hasil's text, which stays empty on a fresh screen when a check fails, because the
     * click then writes nothing.
     */
    private String hitung(String kamu, String pasangan) {
        ((TextView) activity.findViewById(R.id.nama_kamu)).setText(kamu);
        ((TextView) activity.findViewById(R.id.nama_pasangan)).setText(pasangan);
        activity.findViewById(R.id.hitung).performClick();
        return ((TextView) activity.findViewById(R.id.hasil)).getText().toString();
    }

    private int persen(String hasil) {
        Matcher m = Pattern.compile("(\\d+)%").matcher(hasil);
        // Passing hasil as the message shows the whole text when no number followed by % is found.
        assertTrue(hasil, m.find());
        return Integer.parseInt(m.group(1));
    }

    @Test
    public void twoNamesGiveOnePercentageWhateverTheirOrderOrCase() {
        String hasil = hitung("Romeo", "Juliet");
        assertTrue(hasil.contains("Romeo") && hasil.contains("Juliet"));
        int persen = persen(hasil);
        assertTrue(persen >= 0 && persen <= 100);
        assertEquals(persen, persen(hitung("JULIET", "romeo")));
    }

    @Test
    public void emptyOrShortNameGivesItsToastAndNoResult() {
        assertEquals("", hitung("", "Juliet"));
        assertEquals("Masukkan Nama Kamu", ShadowToast.getTextOfLatestToast());
        // "Romeo" passes its checks, so the two-letter partner name is the first to fail.
        assertEquals("", hitung("Romeo", "Ju"));
        assertEquals("Nama Setidaknya 3 Huruf", ShadowToast.getTextOfLatestToast());
    }
}
