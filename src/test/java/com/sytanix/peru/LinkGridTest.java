/*
 * Checks the link grids built from the Enlace1 records written through FirebaseDatabase. It covers
 * which records each screen shows, their order by codigo, each tile's title, visit text and title
 * band color, and what a tap does. Each test starts from four fixed records, opens MainActivity on
 * a screen with open() and taps tiles with click(). It then reads counters back with
 * TestSupport.read and started intents from the activity's shadow. spendInterstitial reaches into
 * the shown fragment so that a due ad cannot show.
 */
package com.sytanix.peru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.FirebaseDatabase;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The link grids: E01..E99 (nav_home) and V01..V99 (nav_vehiculo). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LinkGridTest {
    /**
     * tearDown closes this; a test that closes it early sets it to null first.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        TestSupport.reset();
        // keys in another order than codigo, so the grid's order is the query's
        put("a", "codigo", "E02", "nombre", "SUNAT", "url", "https://example.org/a", "color", "200 0 0 0", "imagen", "", "visitas", 5);
        put("b", "codigo", "E01", "nombre", "RENIEC", "visitas", 1, "flag", "navegador", "url", "https://example.org/b", "color", "0 0 0 0");
        put("c", "codigo", "V01", "nombre", "SOAT", "visitas", 2, "color", "255 10 20 30", "url", "https://example.org/c");
        // nav_home shows only E codes and nav_vehiculo only V codes, so X01 appears on neither
        // grid.
        put("d", "codigo", "X01", "color", "255 0 0 0");
    }

    @After
    public void tearDown() {
        if (controller != null) controller.close();
    }

    @Test
    public void homeShowsTheECodesAndOpensSunatInWebActivityAfterTheInterstitial() {
        RecyclerView grid = open(R.id.nav_home);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Record b (E01) comes before a (E02) although it was written second. Its alpha-0 color is
        // expected to give an empty title and a transparent band, and the visit text is the count
        // followed by a space.
        assertRow(grid, 0, "", "1 ", Color.argb(0, 0, 0, 0));
        assertRow(grid, 1, "SUNAT", "5 ", Color.argb(200, 0, 0, 0));
        assertEquals(View.INVISIBLE, controller.get().findViewById(R.id.textLoad).getVisibility());

        click(grid, 1);
        // 5 + 1: a tile tap adds one to its stored visitas.
        assertEquals(6L, TestSupport.read("Enlace1/a/visitas"));
        assertRow(grid, 1, "SUNAT", "6 ", Color.argb(200, 0, 0, 0)); // the tile follows the change
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Gracias por ver anuncio...", shadowOf(progress).getMessage().toString());
        // The ad's progress dialog was shown and is already dismissed once the tap has settled.
        assertFalse(progress.isShowing());
        Intent web = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("E02", web.getStringExtra("codigo"));
        assertEquals(6, web.getIntExtra("visitas", -1));

        // Starting WebActivity from that intent shows the record's name as title and loads its
        // url.
        try (ActivityController<WebActivity> page = Robolectric.buildActivity(WebActivity.class, web).setup()) {
            assertEquals("SUNAT", page.get().getTitle().toString());
            WebView view = page.get().findViewById(R.id.webView);
            assertEquals("https://example.org/a", shadowOf(view).getLastLoadedUrl());
        }
    }

    @Test
    public void vehiculoShowsTheVCodesAndOpensSoatThroughTheDrawer() {
        RecyclerView grid = open(R.id.nav_vehiculo);
        // Only V01 falls in the vehiculo range.
        assertEquals(1, grid.getAdapter().getItemCount());
        assertRow(grid, 0, "SOAT", "2 ", Color.argb(255, 10, 20, 30));

        click(grid, 0);
        assertEquals(3L, TestSupport.read("Enlace1/c/visitas"));
        // 2 + 1 makes 3, and a count of 3 also brings the ad's progress dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        Intent web = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("V01", web.getStringExtra("codigo"));
        assertEquals("https://example.org/c", web.getStringExtra("url"));
    }

    @Test
    public void rangeOrderAndTitleBandFollowCodigoAndAlpha() {
        put("e", "codigo", "E100", "nombre", "SUNARP", "color", "1 0 0 0");
        put("f", "codigo", "E00", "nombre", "fuera", "color", "255 0 0 0");
        put("g", "codigo", "E99", "nombre", "MTC", "color", "2 0 0 0");
        RecyclerView grid = open(R.id.nav_home);
        // Codes compare as strings: E00 sorts below E01 and is left out, while E100 sorts between
        // E02 and E99 and is shown, giving four tiles.
        assertEquals(4, grid.getAdapter().getItemCount());
        assertRow(grid, 0, "", "1 ", Color.argb(0, 0, 0, 0));       // E01
        assertRow(grid, 1, "SUNAT", "5 ", Color.argb(200, 0, 0, 0)); // E02
        assertRow(grid, 2, "", "0 ", Color.argb(1, 0, 0, 0));       // E100 sorts before E99
        assertRow(grid, 3, "MTC", "0 ", Color.argb(2, 0, 0, 0));     // E99
    }

    @Test
    public void clicksOpenByFlagAndVisitCountWithAMissingCounterBecomingOneAndStillWorkAfterReturning() {
        put("h", "codigo", "E03", "nombre", "SAT", "url", "https://example.org/h", "color", "9 0 0 0");
        RecyclerView grid = open(R.id.nav_home);

        click(grid, 0); // E01, navegador, 1 -> 2: no interstitial
        assertEquals(2L, TestSupport.read("Enlace1/b/visitas"));
        Intent browser = shadowOf(controller.get()).getNextStartedActivity();
        // The navegador flag hands the url to an ACTION_VIEW intent rather than to WebActivity.
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.org/b", browser.getDataString());
        assertNull(ShadowDialog.getLatestDialog());

        click(grid, 2); // E03 without visitas
        assertEquals(1L, TestSupport.read("Enlace1/h/visitas"));
        Intent web = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("SAT", web.getStringExtra("nombre"));
        // The extra carries the count after the tap, 1, since the record had no visitas.
        assertEquals(1, web.getIntExtra("visitas", -1));
        assertNull(ShadowDialog.getLatestDialog());

        // E02 at 6 and again at 9: an ad shows once, so the second needs the one loaded after it
        click(grid, 1);
        // The counter is raised to 8 outside the grid, so the next tap stores 9, a count that
        // again brings the ad.
        FirebaseDatabase.getInstance().getReference("Enlace1/a/visitas").setValue(8);
        TestSupport.settle();
        click(grid, 1);
        assertEquals(9L, TestSupport.read("Enlace1/a/visitas"));
        // There is one progress dialog per ad tap: the taps reaching 6 and 9 each showed one.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(9, shadowOf(controller.get()).getNextStartedActivity().getIntExtra("visitas", -1)); // latest first
        assertEquals(6, shadowOf(controller.get()).getNextStartedActivity().getIntExtra("visitas", -1));

        // back from the link: the grid listens again and its tiles open again
        controller.pause().stop();
        TestSupport.settle();
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.textLoad).getVisibility());
        controller.restart().resume();
        TestSupport.settle();
        assertEquals(View.INVISIBLE, controller.get().findViewById(R.id.textLoad).getVisibility());
        // After the restart the tile shows the 9 written earlier.
        assertRow(grid, 1, "SUNAT", "9 ", Color.argb(200, 0, 0, 0));
        click(grid, 0);
        // b reached 2 earlier in this test, so this tap makes 3.
        assertEquals(3L, TestSupport.read("Enlace1/b/visitas"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(controller.get()).getNextStartedActivity().getAction());
    }

    @Test
    public void vehiculoCountsTheClickedRowAfterAnInsertAndOpensItWhenTheAdFailsToShow() throws Exception {
        put("e", "codigo", "V05", "nombre", "SUTRAN", "visitas", 2, "color", "255 0 0 0", "url", "https://example.org/e");
        RecyclerView grid = open(R.id.nav_vehiculo);
        // V03 sorts between V01 and V05, pushing the V05 record from position 1 to position 2.
        put("f", "codigo", "V03", "nombre", "ATU", "color", "255 0 0 0"); // lands between the two
        TestSupport.settle();
        assertRow(grid, 2, "SUTRAN", "2 ", Color.argb(255, 0, 0, 0));

        spendInterstitial();
        click(grid, 2);
        assertEquals(3L, TestSupport.read("Enlace1/e/visitas"));
        // The tap counted the record now at position 2, not the newly inserted one.
        assertNull(TestSupport.read("Enlace1/f/visitas"));
        // Even with the ad unable to show, the dialog ends dismissed and the link still opens.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("V05", shadowOf(controller.get()).getNextStartedActivity().getStringExtra("codigo"));
    }

    @Test
    public void homeOpensTheLinkWhenTheAdFailsToShow() throws Exception {
        RecyclerView grid = open(R.id.nav_home);
        spendInterstitial();
        click(grid, 1); // SUNAT 5 -> 6: the ad is due
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("E02", shadowOf(controller.get()).getNextStartedActivity().getStringExtra("codigo"));
    }

    @Test
    public void leavingBeforeTheVisitIsCountedCountsItAndOpensNothing() {
        RecyclerView grid = open(R.id.nav_home);
        // The tap is not settled before the activity is closed.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgEnlace).performClick();
        MainActivity activity = controller.get();
        controller.close();
        controller = null;
        TestSupport.settle();
        // The count write still lands, but nothing is started from the closed activity.
        assertEquals(2L, TestSupport.read("Enlace1/b/visitas"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * pairs alternate key and value, so an odd length throws ArrayIndexOutOfBoundsException. The
     * map is written as the record under Enlace1/key, replacing any earlier value there.
     */
    private static void put(String key, Object... pairs) {
        Map<String, Object> entry = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) entry.put((String) pairs[i], pairs[i + 1]);
        FirebaseDatabase.getInstance().getReference("Enlace1").child(key).setValue(entry);
    }

    /** Starts MainActivity and, for another screen, picks it in the drawer. */
    private RecyclerView open(int destination) {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // nav_home is the start screen; any other screen is reached by firing its drawer menu
        // item.
        if (destination != R.id.nav_home) {
            NavigationView drawer = controller.get().findViewById(R.id.nav_view);
            drawer.getMenu().performIdentifierAction(destination, 0);
        }
        TestSupport.settle();
        // Both screens use the same recyclerView id, so this lookup serves either one.
        return controller.get().findViewById(R.id.recyclerView);
    }

    /** The screen's loaded interstitial is spent elsewhere, so the one due on a third visit can't show. */
    private void spendInterstitial() throws Exception {
        Fragment shown = controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // getDeclaredField looks only at the fragment's own class, so interstitialAd must be
        // declared there, not in a superclass.
        Field ad = shown.getClass().getDeclaredField("interstitialAd");
        ad.setAccessible(true);
        Field spent = InterstitialAd.class.getDeclaredField("shown");
        spent.setAccessible(true);
        // Sets the private shown field to true on the ad instance the fragment holds right now; an
        // ad loaded into the field later is a different instance.
        spent.set(ad.get(shown), true);
    }

    private static void assertRow(RecyclerView grid, int position, String title, String visits, int band) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // position must be on screen.
        View row = grid.findViewHolderForAdapterPosition(position).itemView;
        TextView titulo = row.findViewById(R.id.txtTitulo);
        assertEquals(title, titulo.getText().toString());
        assertEquals(visits, ((TextView) row.findViewById(R.id.txtVisitas)).getText().toString());
        // The title's background must be a ColorDrawable, whose color is the record's color field
        // read as alpha, red, green and blue.
        assertEquals(band, ((ColorDrawable) titulo.getBackground()).getColor());
    }

    private static void click(RecyclerView grid, int position) {
        // The tap goes to the image view inside the row, then settles before the caller asserts.
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imgEnlace).performClick();
        TestSupport.settle();
    }
}
