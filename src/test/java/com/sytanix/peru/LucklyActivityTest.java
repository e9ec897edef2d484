/*
 * Exercises the daily luck draw of LucklyActivity against records under Suerte/day/uid, where the
 * day is formatted in Lima time. Signed-in tests read the user's timeStamp written by the
 * activity, derive that day's path from it and seed other players. They then tap the draw button
 * and use draw() to advance the main looper past the animation. Finally they check the stored
 * number, profile fields, hour stamp, dialog titles and ranked rows. The signed-out test checks
 * ordering and the switch between today and yesterday.
 */
package com.sytanix.peru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.sytanix.peru.databinding.ActivityLucklyBinding;
import com.sytanix.peru.models.SuerteItem;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LucklyActivityTest {
    private static final String UID = TestSupport.UID;

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void signedInDrawStoresTheNumberAndLeads() {
        signInLocal();
        FirebaseDatabase.getInstance().getReference("version/suerte_msg").setValue("Gana el más alto");
        try (ActivityController<LucklyActivity> c = Robolectric.buildActivity(LucklyActivity.class).setup()) {
            ActivityLucklyBinding b = c.get().binding;
            TestSupport.settle();
            // The stamp is known only after the activity has written it, so the day's path is
            // derived from it.
            long stamp = (Long) TestSupport.read("Usuario/" + UID + "/timeStamp");
            String day = lima("yyyy/MM/dd", stamp);
            // The other player enters with number 0, the lowest a draw can give.
            put("Suerte/" + day + "/uid-luis", new SuerteItem("uid-luis", "Luis Alberto Paredes", null, 0L, stamp));
            TestSupport.settle();
            assertEquals("Gana el más alto", b.suerteMsg.getText().toString());
            assertEquals("1", b.participa.getText().toString());
            assertEquals("Participar", b.buttonPoner.getText().toString());

            b.buttonPoner.performClick();
            draw();

            Map<?, ?> mine = (Map<?, ?>) TestSupport.read("Suerte/" + day + "/" + UID);
            // Example: a stamp ending in 4567 gives 999 - 456 = 543, so n lies in
            // 5430000..5439999.
            long n = (Long) mine.get("numsuerte");
            // the number: 999 minus three digits of the stamp, then four random digits
            assertEquals(999 - (stamp % 10000) / 10, n / 10000);
            assertTrue(n >= 0 && n <= 9999999);
            assertEquals(UID, mine.get("iduser"));
            assertEquals("Ana María Quispe Rojas", mine.get("usuario"));
            assertEquals("http://127.0.0.1:9/ana.png", mine.get("url_perfil"));
            assertEquals(stamp, mine.get("stamp"));
            // hoyhora keeps the draw's hour in Lima time, and the next test shows it decides
            // between a new draw and the ad.
            assertEquals(lima("yyyy-MM-dd HH", stamp), TestSupport.read("Usuario/" + UID + "/hoyhora"));
            // The stamp is also kept in the app's preferences under myStamp.
            assertEquals(Long.valueOf(stamp), MainActivity.GetLongValue(RuntimeEnvironment.getApplication(), "myStamp"));
            // textnum pads the number to seven digits; 5 shows as 0000005.
            assertEquals(String.format(Locale.US, "%07d", n), b.textnum.getText().toString());
            assertEquals("+Suerte", b.buttonPoner.getText().toString());
            assertEquals("☘️FELICIDADES!", aestheticTitle());

            assertEquals("2", b.participa.getText().toString());
            // The signed-in user's own row is labelled TÚ, and other names keep their first two
            // words plus a space, so a three-word name loses its last word.
            assertEquals("TÚ 👈", row(b, 0, R.id.name));
            assertEquals("Luis Alberto ", row(b, 1, R.id.name));
            assertTrue(b.mensaje.getText().toString().contains("Vas llevando la delantera"));
        }
    }

    @Test
    public void laterHourOffersANewDrawAndTheSameHourTheAd() {
        signInLocal();
        // This hour is earlier than any draw made here, so the first tap is treated as coming in a
        // later hour.
        FirebaseDatabase.getInstance().getReference("Usuario/" + UID + "/hoyhora").setValue("2020-01-01 10");
        long stamp;
        String path;
        try (ActivityController<LucklyActivity> c = Robolectric.buildActivity(LucklyActivity.class).setup()) {
            ActivityLucklyBinding b = c.get().binding;
            TestSupport.settle();
            stamp = (Long) TestSupport.read("Usuario/" + UID + "/timeStamp");
            path = "Suerte/" + lima("yyyy/MM/dd", stamp) + "/" + UID;
            // The user's stored draw holds 5 and is two hours older than the stamp.
            put(path, new SuerteItem(UID, "Ana", null, 5L, stamp - 7200000L));
            // The other player holds 9999999, the highest value a draw can reach, so the new draw
            // cannot pass it.
            put(path.replace(UID, "uid-luis"), new SuerteItem("uid-luis", "Luis", null, 9999999L, stamp));
            TestSupport.settle();
            assertEquals("0000005", b.textnum.getText().toString());

            // drawn in an earlier hour: the confirmation offers a new draw
            b.buttonPoner.performClick();
            TestSupport.settle();
            AlertDialog chance = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("☘️#Suerte chance", ((TextView) chance.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
            // Accepting the confirmation runs a new draw that replaces the stored 5.
            chance.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            draw();
            long n = (Long) TestSupport.read(path + "/numsuerte");
            assertEquals(999 - (stamp % 10000) / 10, n / 10000);
            assertEquals("\uD83C\uDF4DQUE PENA!", aestheticTitle());

            // again within the hour: the ad, which adds its reward to the number
            b.buttonPoner.performClick();
            TestSupport.settle();
            Dialog offer = ShadowDialog.getLatestDialog();
            assertEquals("Incrementa tu #☘️Suerte", ((TextView) offer.findViewById(R.id.title)).getText().toString());
            // The ad button adds the reward, 1 here, to both the stored number and the shown one.
            offer.findViewById(R.id.boton_ads).performClick();
            TestSupport.settle();
            assertEquals(n + 1, TestSupport.read(path + "/numsuerte"));
            assertEquals(String.format(Locale.US, "%07d", n + 1), b.textnum.getText().toString());
        }

        // a new start in the same hour (hoyhora) still offers the ad, whatever the stored stamp says
        MainActivity.SetLongValue(RuntimeEnvironment.getApplication(), "myStamp", 0L);
        // The second activity reads the same database records, so only the preference differs
        // between the two starts.
        try (ActivityController<LucklyActivity> c = Robolectric.buildActivity(LucklyActivity.class).setup()) {
            TestSupport.settle();
            c.get().binding.buttonPoner.performClick();
            TestSupport.settle();
            Dialog offer = ShadowDialog.getLatestDialog();
            assertEquals("Incrementa tu #☘️Suerte", ((TextView) offer.findViewById(R.id.title)).getText().toString());
        }
    }

    @Test
    public void aTapBeforeTheProfileIsReadWaitsAndADrawWithoutAPhotoIsStored() {
        // The user is signed in with no photo, and the activity stops at create so the profile
        // read cannot finish before the first tap.
        FirebaseAuth.getInstance().signIn(UID, "Ana María Quispe Rojas", "ana@example.org", null);
        try (ActivityController<LucklyActivity> c = Robolectric.buildActivity(LucklyActivity.class).create()) {
            ActivityLucklyBinding b = c.get().binding;
            b.buttonPoner.performClick(); // the profile read has not come back yet: nothing happens
            c.start().resume().visible();
            TestSupport.settle();
            String path = "Suerte/" + lima("yyyy/MM/dd", (Long) TestSupport.read("Usuario/" + UID + "/timeStamp")) + "/" + UID;
            // The early tap stored nothing, even after the activity finished starting.
            assertNull(TestSupport.read(path));

            b.buttonPoner.performClick();
            draw();
            Map<?, ?> mine = (Map<?, ?>) TestSupport.read(path);
            assertEquals(UID, mine.get("iduser"));
            assertNull(mine.get("url_perfil"));
            // The user is the only player, so the draw leads.
            assertEquals("☘️FELICIDADES!", aestheticTitle());
        }
    }

    @Test
    public void signedOutListIsHighestFirstWithYesterdayOnDemand() {
        // No one is signed in here, so the list can be read but a draw is refused.
        long now = System.currentTimeMillis();
        String today = "Suerte/" + lima("yyyy/MM/dd", now) + "/";
        put(today + "uid-a", new SuerteItem("uid-a", "Rosa Elena Cruz", null, 500L, 1L));
        put(today + "uid-b", new SuerteItem("uid-b", "Juan", null, 7000000L, 2L));
        put(today + "uid-c", new SuerteItem("uid-c", "Pedro Luis", null, 42L, 3L));
        // Yesterday's entry goes under the day 24 hours back in Lima time.
        put("Suerte/" + lima("yyyy/MM/dd", now - 86400000L) + "/uid-d", new SuerteItem("uid-d", "Marta", null, 9L, 4L));
        try (ActivityController<LucklyActivity> c = Robolectric.buildActivity(LucklyActivity.class).setup()) {
            ActivityLucklyBinding b = c.get().binding;
            TestSupport.settle();
            assertEquals("3", b.participa.getText().toString());
            assertEquals("Juan ", row(b, 0, R.id.name));
            // Coins are formatted with grouping commas.
            assertEquals("7,000,000", row(b, 0, R.id.coins));
            assertEquals("Rosa Elena ", row(b, 1, R.id.name));
            assertEquals("Pedro Luis ", row(b, 2, R.id.name));

            b.buttonPoner.performClick();
            TestSupport.settle();
            assertEquals("Usuario requerido", aestheticTitle());

            b.buttonDia.performClick();
            TestSupport.settle();
            // The day button now shows yesterday's list and offers the way back to today.
            assertEquals("HOY >", b.buttonDia.getText().toString());
            assertEquals("1", b.participa.getText().toString());
            assertEquals("Marta ", row(b, 0, R.id.name));
            put(today + "uid-e", new SuerteItem("uid-e", "Elena", null, 1L, 5L)); // today's list no longer shown
            TestSupport.settle();
            assertEquals("1", b.participa.getText().toString());
            assertEquals("Marta ", row(b, 0, R.id.name));
            b.buttonDia.performClick();
            TestSupport.settle();
            assertEquals("< AYER", b.buttonDia.getText().toString());
            // Back on today, the entry written meanwhile is counted, 3 + 1 = 4, and the 7000000
            // entry is still first.
            assertEquals("4", b.participa.getText().toString());
            assertEquals("Juan ", row(b, 0, R.id.name));
        }
    }

    private static void signInLocal() {
        // a loopback photo: rows other than the leader's load it through Glide
        FirebaseAuth.getInstance().signIn(UID, "Ana María Quispe Rojas", "ana@example.org", Uri.parse("http://127.0.0.1:9/ana.png"));
    }

    /**
     * Writes any value to a path; a SuerteItem is stored through Firebase's object mapping.
     */
    private static void put(String path, Object value) {
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
    }

    /**
     * Formats in America/Lima so the day paths and the hoyhora value match the ones the activity
     * writes, whatever the host's zone.
     */
    private static String lima(String pattern, long millis) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("America/Lima"));
        return f.format(new Date(millis));
    }

    /** The draw's read, its 1.5 s animation and the writes it ends with. */
    private static void draw() {
        TestSupport.settle();
        // Advances the main looper clock by 2000 ms, beyond the animation's length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        TestSupport.settle();
    }

    private static String aestheticTitle() {
        // The latest shown dialog must carry a view with android.R.id.title.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.title)).getText().toString();
    }

    private static String row(ActivityLucklyBinding b, int position, int id) {
        // The row must be laid out, since an unbound position gives a null holder.
        RecyclerView.ViewHolder holder = b.recyclerView.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }
}
