/*
 * Tests the ranking screen against the Firebase Realtime Database. Each test writes users under
 * Usuario and rows under Podium, opens nav_ranking through the navigation controller, and reads
 * back texts and rendered rows. lima supplies the calendar that the weekly and daily keys and
 * encoded scores are built from. rows lays a RecyclerView out at a fixed size and flattens its
 * children to "index name coins|". The tests cover totals, the general, weekly and daily tabs,
 * leaving before data arrives, recycled rows, the winners dialog, and a signed-out start followed
 * by sign-in and refresh.
 */
package com.sytanix.peru.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.sytanix.peru.MainActivity;
import com.sytanix.peru.R;
import com.sytanix.peru.TestSupport;
import com.sytanix.peru.models.RankingData;
import com.sytanix.peru.models.UsuarioItem;
import com.sytanix.peru.ui.adapters.PodiumAdapter;
import com.sytanix.peru.ui.adapters.RankingAdapter;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RankingTest {
    /**
     * Kept in a field so tearDown can close the activity opened by openRanking even when an
     * assertion fails.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.close();
    }

    static DatabaseReference db(String path) {
        return FirebaseDatabase.getInstance().getReference(path);
    }

    static RankingData row(String uid, String name, String nick, long puntos) {
        // Every row is built with the two middle fields null and a last value of 0; only uid,
        // names and puntos vary.
        return new RankingData(uid, name, nick, null, null, puntos, 0L);
    }

    /** Today's Lima calendar with weeks from Sunday, week 1 holding January 1 (as the games write them). */
    static Calendar lima() {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("America/Lima"));
        c.setFirstDayOfWeek(Calendar.SUNDAY);
        c.setMinimalDaysInFirstWeek(1);
        return c;
    }

    /** Launches the app and goes to nav_ranking through the activity's navigation. */
    View openRanking() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.settle();
        Navigation.findNavController(controller.get(), R.id.nav_host_fragment_content_main).navigate(R.id.nav_ranking);
        TestSupport.settle();
        return controller.get().getWindow().getDecorView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String rows(RecyclerView list) {
        // Measures and lays out at exactly 1000 by 4000 pixels so the list creates a child for
        // each row that fits; rows below that height would not be counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            // Names are trimmed; a row reads like "#1 TÚ 👈 25,000|".
            out.append(text(v, R.id.index)).append(' ').append(text(v, R.id.name).trim()).append(' ').append(text(v, R.id.coins)).append('|');
        }
        return out.toString();
    }

    /** Binds row from, then row to, into one holder, as a recycled row is bound, and gives its coins text. */
    static <H extends RecyclerView.ViewHolder> String rebound(RecyclerView.Adapter<H> adapter, int from, int to) {
        // A throwaway FrameLayout serves as parent, and view type 0 is used for both adapters.
        H holder = adapter.createViewHolder(new android.widget.FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(holder, from);
        // The second bind reuses the same views, so any coins text left from row from shows up
        // here unless the adapter clears it.
        adapter.bindViewHolder(holder, to);
        return text(holder.itemView, R.id.coins);
    }

    @Test
    public void rankingShowsTotalsAndTheGeneralWeeklyAndDailyLists() {
        TestSupport.signIn();
        Calendar c = lima();
        int ano = c.get(Calendar.YEAR), sem = c.get(Calendar.WEEK_OF_YEAR), dia = c.get(Calendar.DAY_OF_YEAR);
        // Scores are encoded as weekYear·10^7 + week·10^5 + points for weeks and year·10^8 +
        // day·10^5 + points for days, so for week 5 the points sit below 500,000 in the week part
        // and baseSem + 137 shows as 137. getWeekYear is used because, with these calendar
        // settings, the last days of December can belong to week 1 of the next year.
        long baseSem = c.getWeekYear() * 10000000L + sem * 100000L, baseDia = ano * 100000000L + dia * 100000L;
        Map<String, Object> user = new HashMap<>();
        user.put("puntos", 25000L);
        user.put("gemas", 12L);
        // The gem total shown is gemas plus gemas_ped: 12 + 10 gives "22".
        user.put("gemas_ped", 10L);
        user.put("gemas_buy", 40L);
        user.put("puntos_sem", baseSem + 137);
        db("Usuario/" + TestSupport.UID).setValue(user);
        // General rows: Ana is the signed-in user and shows as "TÚ 👈", Rosa shows by her nick
        // "rosita", and Luis's four-word name is cut to its first two words.
        db("Podium/general/a").setValue(row("a", "Luis Alberto Pérez Gómez", null, 900));
        db("Podium/general/" + TestSupport.UID).setValue(row(TestSupport.UID, "Ana", null, 25000));
        db("Podium/general/b").setValue(row("b", "Rosa", "rosita", 3000));
        // Period rows live under Podium/<year>/<MM>/, in sem<weekYear><ww> for the week and
        // dia<year><ddd> for the day.
        String month = String.format("Podium/%d/%02d/", ano, c.get(Calendar.MONTH) + 1);
        db(month + String.format("sem%d%02d/usuarios/a", c.getWeekYear(), sem)).setValue(row("a", "Luis", null, baseSem + 50));
        db(month + String.format("sem%d%02d/usuarios/b", c.getWeekYear(), sem)).setValue(row("b", "Rosa", null, baseSem + 70));
        db(month + String.format("dia%d%03d/usuarios/a", ano, dia)).setValue(row("a", "Luis", null, baseDia + 8));

        View root = openRanking();
        assertEquals(View.VISIBLE, root.findViewById(R.id.layout_ranking).getVisibility());
        assertEquals("25,000", text(root, R.id.textPuntos));
        assertEquals("22", text(root, R.id.textGemas));
        assertEquals("40", text(root, R.id.textGemasBuy));
        assertEquals("137", text(root, R.id.textPuntosSem));
        assertEquals("SEMANA " + sem, text(root, R.id.semanal));
        RecyclerView list = root.findViewById(R.id.recyclerView);
        assertEquals("#1 TÚ 👈 25,000|#2 rosita 3,000|#3 Luis Alberto 900|", rows(list));
        // Snapshot of the active listener count; switching tabs and refreshing must leave it
        // unchanged.
        int listening = TestSupport.listeners();

        root.findViewById(R.id.semanal).performClick();
        TestSupport.settle();
        // The weekly rows store encoded values, yet the list shows 70 and 50, so the period prefix
        // is stripped before display.
        assertEquals("#1 Rosa 70|#2 Luis 50|", rows(list));
        root.findViewById(R.id.diario).performClick();
        TestSupport.settle();
        assertEquals("#1 Luis 8|", rows(list));
        root.findViewById(R.id.refresh).performClick();
        TestSupport.settle();
        assertEquals(listening, TestSupport.listeners()); // each tab's listener replaces the one before
    }

    @Test
    public void leavingBeforeTheUserRecordReturnsIsNoCrash() {
        // The user record exists before sign-in. After the screen opens, a profile URL is written,
        // refresh is clicked and the activity is destroyed before settling, so late callbacks land
        // after the destroy. The test passes only if none of them throws.
        db("Usuario/" + TestSupport.UID).setValue(Map.of("puntos", 0L));
        TestSupport.signIn();
        View root = openRanking();
        db("Usuario/" + TestSupport.UID + "/url_perfil").setValue("https://example.org/ana.png");
        root.findViewById(R.id.refresh).performClick();
        controller.pause().stop().destroy();
        TestSupport.settle();
    }

    @Test
    public void recycledRowsWithoutTheirCountShowNoOtherUsersCount() {
        UsuarioItem counted = new UsuarioItem();
        counted.setPuntos(500L);
        counted.setGemas_buy(40L);
        // The first user has counts and the second has none, so binding row 0 and then row 1 must
        // blank the coins text in both adapters.
        List<UsuarioItem> users = List.of(counted, new UsuarioItem());
        assertEquals("", rebound(new PodiumAdapter(users, RuntimeEnvironment.getApplication(), "ana@example.org"), 0, 1));
        assertEquals("", rebound(new RankingAdapter(users, RuntimeEnvironment.getApplication(), "ana@example.org", "puntos", 0, 0), 0, 1));
    }

    @Test
    public void winnersListGemasBuyHighestFirstWithTheTotal() {
        TestSupport.signIn();
        db("Podium/gemas_buy/a").setValue(row("a", "Luis Alberto Pérez", null, 30));
        db("Podium/gemas_buy/" + TestSupport.UID).setValue(row(TestSupport.UID, "Ana", null, 1250));
        // The total is 30 + 1250 + 20 = 1300, shown as "1,300", and the rows are sorted highest
        // first.
        db("Podium/gemas_buy/b").setValue(row("b", "Rosa", "rosita", 20));
        View root = openRanking();
        int listening = TestSupport.listeners();
        root.findViewById(R.id.ganadores).performClick();
        TestSupport.settle();
        // Finds the dialog by walking from the nav host to its primary navigation fragment, the
        // ranking screen, and then to that fragment's child fragment with tag "Podium".
        View dialog = ((androidx.fragment.app.DialogFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main).getChildFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().findFragmentByTag("Podium")).requireView();
        assertEquals("Hemos💰canjeado 1,300💎gemas!", text(dialog, R.id.text_total));
        assertEquals("#1 TÚ 👈 1,250💎|#2 Luis Alberto 30💎|#3 rosita 20💎|", rows(dialog.findViewById(R.id.recyclerView)));
        dialog.findViewById(R.id.cancel_button).performClick();
        TestSupport.settle();
        // Closing the dialog must remove the listener it added.
        assertEquals(listening, TestSupport.listeners());
    }

    @Test
    public void signedOutThenRefreshWeekBaseTopTenEmptyDayAndRules() throws Exception {
        // Opened before signing in: only the sign-in prompt shows, and the ranking and the redeem
        // button are hidden.
        View root = openRanking();
        assertEquals(View.VISIBLE, root.findViewById(R.id.layout_user).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.layout_ranking).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.canjear).getVisibility());

        Calendar c = lima();
        long baseSem = c.getWeekYear() * 10000000L + c.get(Calendar.WEEK_OF_YEAR) * 100000L;
        Map<String, Object> user = new HashMap<>();
        user.put("puntos", 0L);
        // The week part is one week behind, so the screen shows "0" weekly points instead of 500.
        user.put("puntos_sem", baseSem - 100000L + 500); // last week's points
        db("Usuario/" + TestSupport.UID).setValue(user);
        // Eleven rows score 100 to 1100. Only the top ten are listed, so u1 is dropped: the list
        // starts "#1 Jugador 11" and ends with "10. Jugador 2".
        for (int i = 1; i <= 11; i++) db("Podium/general/u" + i).setValue(row("u" + i, "Jugador " + i + " X", null, i * 100));
        // The Java string holds a literal backslash-n and a bold tag; the rules dialog shows a
        // real line break and plain text.
        db("message").setValue("<b>Reglas</b>\\nGana puntos");
        TestSupport.signIn();
        root.findViewById(R.id.refresh).performClick();
        TestSupport.settle();
        assertEquals(View.VISIBLE, root.findViewById(R.id.layout_ranking).getVisibility());
        assertEquals("0", text(root, R.id.textPuntosSem));
        String general = rows(root.findViewById(R.id.recyclerView));
        assertTrue(general, general.startsWith("#1 Jugador 11 1,100|#2 Jugador 10 1,000|"));
        assertTrue(general, general.endsWith("|10. Jugador 2 200|"));

        root.findViewById(R.id.diario).performClick();
        com.airbnb.lottie.LottieAnimationView empty = root.findViewById(R.id.lista_vacia);
        // Waits up to 50 times for the empty-list animation to load before checking that it exists
        // and has advanced.
        for (int i = 0; i < 50 && empty.getComposition() == null; i++) TestSupport.waitForBackground(100);
        assertEquals("", rows(root.findViewById(R.id.recyclerView)));
        assertNotNull(empty.getComposition());
        assertTrue(empty.getProgress() > 0f); // it plays

        root.findViewById(R.id.reglas).performClick();
        TestSupport.settle();
        android.app.Dialog rules = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The rules are read from the standard message view of the latest dialog.
        assertEquals("Reglas\nGana puntos", ((TextView) rules.findViewById(android.R.id.message)).getText().toString());
    }
}
