/*
 * Robolectric tests of the nav_spinner wheel inside MainActivity and of SNTPClient, run in Lima
 * time against a local NtpResponder set through the "sntp.server" system property. setUp launches
 * the activity once to register the user. It then works out the current year, day of year and week
 * (weeks start on Sunday) from which the Ranking day and week paths are built. The tests check
 * what a spin on index 1 writes: 15 points, one try fewer, and day and week scores kept as a
 * period base plus points. They also check how leader records change, refusals for another phone
 * or time zone, and SNTPClient's result with the server reachable and unreachable. tearDown undoes
 * the global time zone, the property and the responder.
 */
package com.sytanix.peru.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.google.firebase.database.FirebaseDatabase;
import com.sytanix.peru.MainActivity;
import com.sytanix.peru.R;
import com.sytanix.peru.SpinWheel.LuckyWheelView;
import com.sytanix.peru.TestSupport;
import com.sytanix.peru.utils.SNTPClient;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.ntp.NtpResponder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FragmentSpinnerTest {
    static final TimeZone LIMA = TimeZone.getTimeZone("America/Lima");
    static final String USER = SpinnerActivityTest.USER;
    /**
     * TimeZone.setDefault changes the whole JVM, so the original zone is kept here and restored in
     * tearDown.
     */
    private final TimeZone saved = TimeZone.getDefault();
    private NtpResponder ntp;
    private ActivityController<MainActivity> main;
    private long year, day, week, weekYear;
    private String dia, sem; // the day's and week's leader paths

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        TestSupport.signIn();
        TimeZone.setDefault(LIMA);
        ntp = NtpResponder.start();
        // SNTPClient is pointed at the responder's port on the loopback address.
        System.setProperty("sntp.server", "127.0.0.1:" + ntp.getPort());
        main = Robolectric.buildActivity(MainActivity.class).setup(); // registers the user on this device
        TestSupport.settle();
        Calendar now = Calendar.getInstance(LIMA);
        // Sunday-first weeks with at least one day in week 1 make week 1 the week that contains
        // January 1.
        now.setFirstDayOfWeek(Calendar.SUNDAY);
        now.setMinimalDaysInFirstWeek(1);
        year = now.get(Calendar.YEAR);
        day = now.get(Calendar.DAY_OF_YEAR);
        week = now.get(Calendar.WEEK_OF_YEAR);
        // The week-based year is used instead of YEAR, because late-December days can belong to
        // week 1 of the next year.
        weekYear = now.getWeekYear();
        // For example, year 2026 and day 45 give "Ranking/dia2026045/". Week-year 2026 and week 7
        // give "Ranking/sem202607/".
        dia = "Ranking/dia" + (year * 1000 + day) + "/";
        sem = "Ranking/sem" + (weekYear * 100 + week) + "/";
    }

    @After
    public void tearDown() {
        main.close();
        ntp.close();
        System.clearProperty("sntp.server");
        TimeZone.setDefault(saved);
    }

    private void openSpinner() throws InterruptedException {
        Navigation.findNavController(main.get(), R.id.nav_host_fragment_content_main).navigate(R.id.nav_spinner);
        // Leaves 1.5 s for the SNTP answer and the database callbacks to post back to the main
        // looper.
        TestSupport.waitForBackground(1500);
    }

    private LuckyWheelView spin(int index) throws InterruptedException {
        LuckyWheelView wheel = main.get().findViewById(R.id.wheelview);
        wheel.startLuckyWheelWithTargetIndex(index);
        SpinnerActivityTest.spinFor(6);
        TestSupport.waitForBackground(1500);
        return wheel;
    }

    private static void update(String path, Map<String, Object> values) {
        // updateChildren changes only the given keys and keeps the rest of the record.
        FirebaseDatabase.getInstance().getReference(path).updateChildren(values);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private long dayBase() { // yyyyDDD00000
        // For example, 2026 and day 45 give 202604500000. The five low digits hold the day's
        // points, so 15 points become 202604500015.
        return year * 100000000L + day * 100000L;
    }

    private long weekBase() { // yyyyWW00000
        // For example, week-year 2027 and week 1 give 20270100000, the value checked in the
        // December test.
        return weekYear * 10000000L + week * 100000L;
    }

    @Test
    public void inLimaTheWheelTakesSntpTimeAndASpinOnIndexOneWritesFifteenPoints() throws Exception {
        openSpinner();
        // At least one request must reach the local responder when the screen opens.
        assertTrue(ntp.getRequestCount() > 0);
        TextView tries = main.get().findViewById(R.id.text_intentos);
        assertEquals(" 3", tries.getText().toString());
        // hoyhora holds the current date and hour as "yyyy-MM-dd HH".
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH", Locale.US).format(new Date()), TestSupport.read(USER + "hoyhora"));

        LuckyWheelView wheel = spin(1);
        // Index 1 must stop under the pointer on the green slice.
        assertEquals(Color.parseColor("#00cf00"), SpinnerActivityTest.colourUnderPointer(wheel));
        Map<?, ?> user = (Map<?, ?>) TestSupport.read(USER);
        assertEquals(15L, user.get("puntos"));
        assertEquals(dayBase() + 15, user.get("puntos_dia"));
        assertEquals(weekBase() + 15, user.get("puntos_sem"));
        assertEquals(2L, user.get("intentos"));
        String today = new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(new Date());
        // juego_dia begins with today's date and a time and ends with ",3,0,15|". The actual value
        // is the assertion message.
        assertTrue((String) user.get("juego_dia"), ((String) user.get("juego_dia")).matches(today + " \\d\\d:\\d\\d:\\d\\d,3,0,15\\|"));
        assertEquals(" 2", tries.getText().toString());
        assertTrue(main.get().findViewById(R.id.spin_btn).isEnabled());
        assertEquals(dayBase() + 15, TestSupport.read(dia + "dia_puntaje"));
        assertEquals(TestSupport.UID, TestSupport.read(dia + "dia_uid"));
        assertEquals(weekBase() + 15, TestSupport.read(sem + "sem_puntaje"));
        assertEquals(TestSupport.UID, TestSupport.read(sem + "sem_uid"));
        assertEquals("\uD83C\uDFAF 15 Puntos", SpinnerActivityTest.dialogText(android.R.id.title));
    }

    @Test
    public void dayAndWeekScoresStartAfreshOnANewDayOrWeekAndLeadersOnlyRise() throws Exception {
        openSpinner();
        Map<String, Object> user = new HashMap<>();
        // Day score from the day before and week score from the current week: after the spin the
        // day score restarts at 15, while the week score grows from 40 to 55.
        user.put("puntos_dia", dayBase() - 100000L + 40); // yesterday's
        user.put("puntos_sem", weekBase() + 40);           // this week's
        update(USER, user);
        // The stored day leader has 10, below the new 15, so the user takes it over. The week
        // leader's 1000 is above 55, so uid-otro keeps that place.
        SpinnerActivityTest.set(dia + "dia_puntaje", dayBase() + 10);
        SpinnerActivityTest.set(sem, Map.of("sem_puntaje", weekBase() + 1000, "sem_uid", "uid-otro"));
        spin(1);
        assertEquals(dayBase() + 15, TestSupport.read(USER + "puntos_dia"));
        assertEquals(weekBase() + 55, TestSupport.read(USER + "puntos_sem"));
        assertEquals(dayBase() + 15, TestSupport.read(dia + "dia_puntaje"));
        assertEquals(TestSupport.UID, TestSupport.read(dia + "dia_uid"));
        assertEquals(weekBase() + 1000, TestSupport.read(sem + "sem_puntaje"));
        assertEquals("uid-otro", TestSupport.read(sem + "sem_uid"));

        // A later day's score also restarts at 15, as does last week's, so any period mismatch
        // resets the score. The total grows to 30 and the tries fall to 1.
        user.put("puntos_dia", dayBase() + 100000L + 40);  // a later day's
        user.put("puntos_sem", weekBase() - 100000L + 40); // last week's
        update(USER, user);
        spin(1);
        assertEquals(dayBase() + 15, TestSupport.read(USER + "puntos_dia"));
        assertEquals(weekBase() + 15, TestSupport.read(USER + "puntos_sem"));
        assertEquals(30L, TestSupport.read(USER + "puntos"));
        assertEquals(1L, TestSupport.read(USER + "intentos"));
    }

    @Test
    public void aSpinInDecembersLastDaysCountsForTheNextYearsFirstWeek() throws Exception {
        Calendar december30 = Calendar.getInstance(LIMA);
        // Noon on 30 December 2026 in Lima falls in the Sunday-first week that contains 1 January
        // 2027.
        december30.set(2026, Calendar.DECEMBER, 30, 12, 0);
        // Shifts the responder's answer by this offset, so the wheel sees that December date.
        ntp.setOffset(december30.getTimeInMillis() - System.currentTimeMillis());
        openSpinner();
        spin(1);
        assertEquals(20270100000L + 15, TestSupport.read(USER + "puntos_sem")); // 2027, week 1
        assertEquals(20270100000L + 15, TestSupport.read("Ranking/sem202701/sem_puntaje"));
    }

    @Test
    public void theWheelRefusesAnotherDeviceAndAnotherTimeZone() throws Exception {
        openSpinner();
        Object phone = TestSupport.read(USER + "phoneinfo");
        // A different phoneinfo on the record makes the spin end in the single-device warning.
        SpinnerActivityTest.set(USER + "phoneinfo", "Otro teléfono");
        main.get().findViewById(R.id.spin_btn).performClick();
        SpinnerActivityTest.spinFor(6);
        assertEquals("S\u00f3lo un dispositivo permitido, puede ser baneado!", SpinnerActivityTest.dialogText(android.R.id.message));

        SpinnerActivityTest.set(USER + "phoneinfo", phone);
        // Once phoneinfo is restored, a device zone other than Lima shows the "Zona horaria"
        // dialog. Points and tries stay at 0 and 3.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Bogota"));
        spin(1);
        assertEquals("\uD83D\uDEABZona horaria", SpinnerActivityTest.dialogText(android.R.id.title));
        assertEquals(List.of(0L, 3L), List.of(TestSupport.read(USER + "puntos"), TestSupport.read(USER + "intentos")));

        int asked = ntp.getRequestCount();
        ShadowDialog.reset();
        openSpinner(); // a new screen in another zone asks no time and gives no tries
        assertEquals("\uD83D\uDEABZona horaria", SpinnerActivityTest.dialogText(android.R.id.title));
        // A screen opened in the other zone sends no new time request. The tries label keeps its
        // "0" text, because it is never filled in.
        assertEquals(asked, ntp.getRequestCount());
        assertEquals("0", ((TextView) main.get().findViewById(R.id.text_intentos)).getText().toString()); // never set
    }

    @Test
    public void sntpClientAsksTheServerAndOnFailureHandsTheDeviceClockWithTheError() throws Exception {
        for (boolean reachable : new boolean[]{true, false}) {
            if (!reachable) {
                // Binds a free port and closes it right away, so nothing answers there and the
                // request fails.
                DatagramSocket closed = new DatagramSocket(0, InetAddress.getLoopbackAddress());
                System.setProperty("sntp.server", "127.0.0.1:" + closed.getLocalPort());
                closed.close();
            }
            AtomicReference<Object[]> answer = new AtomicReference<>();
            // Records the raw string, the date, the error and whether the callback ran on the main
            // looper.
            SNTPClient.getDate(LIMA, (raw, date, e) -> answer.set(new Object[]{raw, date, e, Looper.myLooper() == Looper.getMainLooper()}));
            // Polls up to 160 rounds of at least 50 ms each, stopping as soon as an answer
            // arrives.
            for (int i = 0; i < 160 && answer.get() == null; i++) {
                TestSupport.waitForBackground(50);
            }
            Object[] got = answer.get();
            assertNotNull(got);
            Date date = (Date) got[1];
            // In both passes the date is within 3 s of the device clock, since the responder has
            // no offset here.
            assertTrue(Math.abs(date.getTime() - System.currentTimeMillis()) < 3000);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            format.setTimeZone(LIMA);
            // The raw string is the date formatted as "yyyy-MM-dd HH:mm:ss" in Lima time.
            assertEquals(format.format(date), got[0]);
            // The error is null only in the reachable pass.
            assertEquals(reachable, got[2] == null);
            assertEquals(true, got[3]);
        }
        // The responder sees exactly one request in this test, from the reachable pass.
        assertEquals(1, ntp.getRequestCount());
    }
}
