/*
 * Tests the main menu and the about page under Robolectric, starting the menu the way the launcher
 * would. Rows, option items and about buttons are clicked, and each outgoing intent is taken from
 * the shadow's queue of started activities in order, so the checks must follow the click order.
 * sharedText unwraps the share chooser the screens start. The interstitial test swaps in
 * ReadyInterstitial by reflection before a row is clicked.
 */
package com.lanvilia.ramalanzodiak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    /** Starts the app as Android does, from the manifest's launcher entry. */
    static MenuActivity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher class comes from the manifest, so the cast below fails the test if the
        // launcher entry names a class other than MenuActivity.
        Class<?> launcher = Class.forName(intent.getComponent().getClassName());
        return (MenuActivity) Robolectric.buildActivity(launcher.asSubclass(Activity.class), intent).setup().get();
    }

    static String sharedText(Activity activity) {
        // Idling the main looper runs work the screen posted, so a share started from a dialog
        // button is queued before it is read.
        ShadowLooper.idleMainLooper();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The screen must wrap its share intent in a chooser; the text is taken from the wrapped
        // intent's EXTRA_TEXT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void launcherStartsTheMenuWithItsSevenRows() throws Exception {
        ListView list = launch().findViewById(R.id.list_view);
        String[] titles = {"Ramalan Zodiak", "Karakteristik Zodiak", "Kalkulator Cinta", "Ramalan Shio",
                "Karakteristik & Sifat Shio", "Aplikasi Lainnya", "Tentang"};
        // The row count must match exactly, so an added or dropped menu row fails here before any
        // title is compared.
        assertEquals(titles.length, list.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            // getView with a null convertView builds each row fresh from the adapter, without
            // scrolling the list.
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.txt_judul)).getText().toString());
        }
    }

    @Test
    public void eachRowOpensItsScreen() throws Exception {
        MenuActivity menu = launch();
        ListView list = menu.findViewById(R.id.list_view);
        Class<?>[] screens = {RamalanZodiakActivity.class, KarakteristikZodiakActivity.class,
                KalkulatorCintaActivity.class, RamalanShioActivity.class,
                KarakteristikSifatShioActivity.class, null, TentangActivity.class};
        for (int i = 0; i < screens.length; i++) {
            shadowOf(list).performItemClick(i);
            Intent started = shadowOf(menu).getNextStartedActivity();
            // A null entry marks the sixth row, which opens a store search by URI rather than an
            // app screen.
            if (screens[i] == null) {
                assertEquals("market://search?q=pub:ExampleStudio", started.getDataString());
                continue;
            }
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Building the started screen with the menu's own intent checks that it gets through
            // setup with the extras the menu gives it.
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), started).setup().get();
            assertTrue(screen.getWindow().getDecorView().isAttachedToWindow());
        }
    }

    @Test
    public void closingTheInterstitialOfACountedRowKeepsTheMenu() throws Exception {
        MenuActivity menu = launch();
        ReadyInterstitial ad = new ReadyInterstitial();
        // With ready false, show() leaves shown false, so this test checks only what closing does.
        ad.ready = false;
        // The private field is replaced after launch, so any ad the menu made in onCreate is
        // dropped.
        ReflectionHelpers.setField(menu, "interstitial", ad);
        shadowOf((ListView) menu.findViewById(R.id.list_view)).performItemClick(0);
        // close calls the listener the menu set on this ad, so the row click has to register one.
        // close then expects the banner container to hold exactly one child.
        ad.close(menu);
    }

    @Test
    public void optionsMenuSharesRatesAndExits() throws Exception {
        MenuActivity menu = launch();
        shadowOf(menu).clickMenuItem(R.id.share);
        // The shared text must carry the current year, read here at run time.
        assertTrue(sharedText(menu).contains("Aplikasi Ramalan Zodiak " + Calendar.getInstance().get(Calendar.YEAR)));
        shadowOf(menu).clickMenuItem(R.id.rating);
        assertEquals("market://details?id=com.example.zodiac", shadowOf(menu).getNextStartedActivity().getDataString());
        shadowOf(menu).clickMenuItem(R.id.store);
        assertEquals("market://search?q=pub:ExampleStudio", shadowOf(menu).getNextStartedActivity().getDataString());

        // Back does not leave at once: it opens the exit dialog, whose neutral button shares the
        // app and keeps the menu open.
        menu.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Keluar dari aplikasi..?", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        assertTrue(sharedText(menu).contains("Ramalan Zodiak"));
        assertFalse(menu.isFinishing());

        shadowOf(menu).clickMenuItem(R.id.exit);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Keluar dari aplikasi..?", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Finishing is checked only after idling the looper, so work posted from the positive
        // button has run.
        ShadowLooper.idleMainLooper();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void aboutButtonsRateShareAndOpenOtherApps() {
        TentangActivity about = Robolectric.buildActivity(TentangActivity.class).setup().get();
        // The about page's buttons are reached by position in the first child of the content view,
        // so children 1, 2 and 3 must stay rate, share and other apps.
        ViewGroup page = (ViewGroup) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        page.getChildAt(1).performClick();
        assertEquals("market://details?id=com.lanvilia.ramalanzodiak", shadowOf(about).getNextStartedActivity().getDataString());
        page.getChildAt(2).performClick();
        assertTrue(sharedText(about).contains("Aplikasi Ramalan Zodiak " + Calendar.getInstance().get(Calendar.YEAR)));
        page.getChildAt(3).performClick();
        assertEquals("market://search?q=pub:SamplePublisher", shadowOf(about).getNextStartedActivity().getDataString());
    }
}
