/*
 * Tests SpinnerActivity, the wheel game. setUp signs in and runs MainActivity once so the user
 * record is written before each test. set writes a database value and idles the main looper.
 * spinFor advances the clock far enough for a spin to finish. The tests cover a first spin (tries,
 * hour stamp and the expired season writing no points), the wheel stopping on the requested slice,
 * and refusals for another device, zero tries with the ad offer, and a signed-out user.
 */
package com.sytanix.peru.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.sytanix.peru.MainActivity;
import com.sytanix.peru.R;
import com.sytanix.peru.SpinWheel.LuckyWheelView;
import com.sytanix.peru.SpinnerActivity;
import com.sytanix.peru.TestSupport;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SpinnerActivityTest {
    /**
     * Path prefix of the signed-in user's record; fields are appended to it.
     */
    static final String USER = "Usuario/" + TestSupport.UID + "/";

    /** Signs in and lets MainActivity register the user on this device. */
    @Before
    public void setUp() {
        TestSupport.reset();
        TestSupport.signIn();
        // The activity is closed right after settling; only what it wrote to the database carries
        // into the test.
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            TestSupport.settle();
        }
    }

    static void set(String path, Object value) {
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
        // Idling runs the work posted on the main looper, so the listeners reacting to the write
        // have fired before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void spinFor(long seconds) {
        // Advances Robolectric's clock by the given seconds, running animation frames and delayed
        // posts that fall due, then settles.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        TestSupport.settle();
    }

    static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog has been shown yet.
        return dialog == null ? null : ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The colour of the wheel just below the pointer, near the rim (clear of the pointer and texts). */
    static int colourUnderPointer(View wheel) {
        Bitmap bitmap = Bitmap.createBitmap(wheel.getWidth(), wheel.getHeight(), Bitmap.Config.ARGB_8888);
        wheel.draw(new Canvas(bitmap));
        float r = Math.min(wheel.getWidth(), wheel.getHeight()) / 2f;
        // r is half the shorter side, and the sample point is 0.1·r right of centre and 0.9·r
        // above it: for a 600×600 view, r = 300 and the pixel is (330, 30).
        return bitmap.getPixel(Math.round(wheel.getWidth() / 2f + 0.1f * r), Math.round(wheel.getHeight() / 2f - 0.9f * r));
    }

    @Test
    public void signedInTheWheelGivesThreeTriesSpinsAndTheExpiredSeasonWritesNoPoints() {
        try (ActivityController<SpinnerActivity> controller = Robolectric.buildActivity(SpinnerActivity.class).setup()) {
            SpinnerActivity activity = controller.get();
            TestSupport.settle();
            SimpleDateFormat hour = new SimpleDateFormat("yyyy-MM-dd HH", Locale.US);
            hour.setTimeZone(TimeZone.getTimeZone("America/Lima"));
            // The tries text has a leading space. A first open grants three tries and stamps
            // hoyhora with the current Lima hour.
            assertEquals(" 3", ((TextView) activity.findViewById(R.id.text_intentos)).getText().toString());
            assertEquals(3L, TestSupport.read(USER + "intentos"));
            assertEquals(hour.format(new Date()), TestSupport.read(USER + "hoyhora"));

            set(USER + "timeStamp", 1L); // updateCash stamps it again with the server time
            View spin = activity.findViewById(R.id.spin_btn);
            spin.performClick();
            // The button is disabled while the wheel turns.
            assertFalse(spin.isEnabled());
            spinFor(6);
            assertTrue((Long) TestSupport.read(USER + "timeStamp") > 1L); // the wheel stopped and called updateCash

            // the season check (2024..2025 on the server's time) has expired: today a spin earns nothing
            Map<?, ?> user = (Map<?, ?>) TestSupport.read("Usuario/" + TestSupport.UID);
            assertEquals(0L, user.get("puntos"));
            assertEquals(3L, user.get("intentos"));
            // None of the per-day or per-week fields is written, and no ranking rows or dialog
            // appear.
            for (String written : new String[]{"puntos_dia", "puntos_sem", "juego_dia"}) assertNull(user.get(written));
            assertNull(TestSupport.read("Ranking"));
            assertNull(TestSupport.read("Podium"));
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void wheelStopsOnTheDrawnSliceAfterItsTurnsAndCallsBackThatIndex() {
        try (ActivityController<SpinnerActivity> controller = Robolectric.buildActivity(SpinnerActivity.class).setup()) {
            TestSupport.settle();
            LuckyWheelView wheel = controller.get().findViewById(R.id.wheelview);
            View disc = wheel.getChildAt(0);
            List<Integer> called = new ArrayList<>();
            wheel.setLuckyRoundItemSelectedListener(called::add);
            float[] furthest = new float[1];
            // Records the largest rotation reached across frames; the five-turn check compares it
            // with the rotation before the spin.
            disc.getViewTreeObserver().addOnPreDrawListener(() -> {
                furthest[0] = Math.max(furthest[0], disc.getRotation());
                return true;
            });
            int[] indexes = {11, 0};
            // Expected colour below the pointer for each index, paired position by position with
            // indexes.
            int[] colours = {Color.parseColor("#515151"), Color.parseColor("#eceff1")};
            for (int i = 0; i < indexes.length; i++) {
                // Resets the maximum to the current rotation, so each spin is measured from where
                // the previous one stopped.
                float start = furthest[0] = disc.getRotation();
                wheel.startLuckyWheelWithTargetIndex(indexes[i]);
                spinFor(6);
                // Five turns means at least 1800 degrees beyond the start.
                assertTrue("five full turns", furthest[0] - start >= 5 * 360f);
                assertEquals(indexes[i], (int) called.get(i));
                assertEquals(colours[i], colourUnderPointer(wheel));
            }
            // Exactly one callback per spin.
            assertEquals(indexes.length, called.size());
        }
    }

    @Test
    public void theWheelRefusesSignedOutUsersAndOtherDevicesAndOffersTheAdWithoutTries() {
        set(USER + "phoneinfo", "Otro teléfono");
        try (ActivityController<SpinnerActivity> controller = Robolectric.buildActivity(SpinnerActivity.class).setup()) {
            TestSupport.settle();
            controller.get().findViewById(R.id.spin_btn).performClick();
            spinFor(6);
            assertEquals("S\u00f3lo un dispositivo permitido, puede ser baneado!", dialogText(android.R.id.message));
            assertEquals(0L, TestSupport.read(USER + "puntos"));
        }

        set(USER + "intentos", 0);
        MainActivity.SetLongValue(org.robolectric.RuntimeEnvironment.getApplication(), "myStamp", Long.MAX_VALUE); // hour's tries already given
        try (ActivityController<SpinnerActivity> controller = Robolectric.buildActivity(SpinnerActivity.class).setup()) {
            SpinnerActivity activity = controller.get();
            TestSupport.settle();
            TextView tries = activity.findViewById(R.id.text_intentos);
            assertEquals(" 0", tries.getText().toString());
            activity.findViewById(R.id.spin_btn).performClick();
            TestSupport.settle();
            Dialog offer = ShadowDialog.getLatestDialog();
            assertTrue(offer.isShowing());
            // Accepting the ad closes the offer, records one ad try and shows " 1".
            offer.findViewById(R.id.boton_ads).performClick();
            TestSupport.settle();
            assertFalse(offer.isShowing());
            assertEquals(1L, TestSupport.read(USER + "intentos_ads"));
            assertEquals(" 1", tries.getText().toString());
        }

        // Signed out, a spin click shows a dialog titled "Usuario requerido".
        FirebaseAuth.getInstance().signOut();
        try (ActivityController<SpinnerActivity> controller = Robolectric.buildActivity(SpinnerActivity.class).setup()) {
            TestSupport.settle();
            controller.get().findViewById(R.id.spin_btn).performClick();
            TestSupport.settle();
            assertEquals("Usuario requerido", dialogText(android.R.id.title));
        }
    }
}
