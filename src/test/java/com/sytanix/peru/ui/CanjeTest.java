/*
 * Robolectric tests of CanjeDialog, which opens from the "canjear" button on the nav_ranking
 * screen. Tab 0 trades points for gems at 10,000 points per gem. Tab 1 requests a cash-out of gems
 * in steps of 10 through a chosen "modalidad". Tab 2 shows a prize message. openTab seeds the
 * user's record, launches MainActivity, opens the dialog on the requested tab and returns that
 * page's view. Tests then drive the page with click and confirm and check the results through
 * toasts, view texts and values read back from the database. openTab sets the controller and
 * dialog fields, and tearDown closes the controller after every test.
 */
package com.sytanix.peru.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.Navigation;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.sytanix.peru.MainActivity;
import com.sytanix.peru.R;
import com.sytanix.peru.TestSupport;
import com.sytanix.peru.databinding.DialogTabsBinding;
import com.sytanix.peru.ui.games.CanjeDialog;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CanjeTest {
    /**
     * Set by openTab and closed in tearDown; it stays null in any test that fails before
     * launching.
     */
    private ActivityController<MainActivity> controller;
    private CanjeDialog dialog;
    /**
     * Listener count taken just before the dialog opens. The Premios test compares against it
     * after cancelling, to show the dialog left no listeners behind.
     */
    private int beforeDialog;

    @Before
    public void setUp() {
        TestSupport.reset();
        TestSupport.signIn();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.close();
    }

    static DatabaseReference db(String path) {
        return FirebaseDatabase.getInstance().getReference(path);
    }

    /** Stores the user's record with these fields, opens nav_ranking, taps "canjear" and shows tab i. */
    View openTab(int tab, Object... fields) {
        Map<String, Object> user = new HashMap<>();
        // fields holds alternating key and value pairs. For example ("puntos", 25000L, "gemas",
        // 3L) gives {puntos=25000, gemas=3}. An odd count throws at fields[i + 1], and every key
        // must be a String.
        for (int i = 0; i < fields.length; i += 2) user.put((String) fields[i], fields[i + 1]);
        // setValue replaces the whole record, so the user has only the listed fields. In the
        // podium test that means no "gemas" field at all.
        db("Usuario/" + TestSupport.UID).setValue(user);
        // With this flag stored, the canjear button is required to be visible below.
        db("nav_canje").setValue(true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.settle();
        Navigation.findNavController(controller.get(), R.id.nav_host_fragment_content_main).navigate(R.id.nav_ranking);
        TestSupport.settle();
        View canjear = controller.get().findViewById(R.id.canjear);
        assertEquals(View.VISIBLE, canjear.getVisibility());
        // Counted before the click, so it excludes whatever listeners the dialog registers.
        beforeDialog = TestSupport.listeners();
        canjear.performClick();
        TestSupport.settle();
        // The dialog lives in the child manager of the fragment now showing nav_ranking, under the
        // tag "Canje".
        FragmentManager fm = controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main)
                .getChildFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager();
        dialog = (CanjeDialog) fm.findFragmentByTag("Canje");
        DialogTabsBinding binding = DialogTabsBinding.bind(dialog.requireView());
        binding.tabs.setCurrentTab(tab);
        TestSupport.settle();
        // Selecting a tab must move the pager to the same position; the page lookup below depends
        // on that.
        assertEquals(tab, binding.pager.getCurrentItem());
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives each page
        // fragment, so this finds the fragment for the chosen tab.
        return dialog.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab).requireView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click(View root, int id, int times) {
        // All clicks happen before a single settle, so repeated taps are handled back to back.
        for (int i = 0; i < times; i++) root.findViewById(id).performClick();
        TestSupport.settle();
    }

    static void confirm() {
        ((androidx.appcompat.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
    }

    @Test
    public void gemsBuysOneGemPerTenThousandPoints() {
        // Trace: two "+" taps give 2 gems and 25000 - 20000 = 5000 points. "-" gives 1 gem and
        // 15000 points. "+" brings it back to 2 gems. Applying then stores 5000 points and 3 + 2 =
        // 5 gems.
        View page = openTab(0, "puntos", 25000L, "gemas", 3L, "nick", "anita");
        click(page, R.id.buttonMas, 2);
        assertEquals("2", text(page, R.id.text_gemas));
        assertEquals("5000", text(page, R.id.text_puntos));
        click(page, R.id.buttonMin, 1);
        assertEquals("1", text(page, R.id.text_gemas));
        assertEquals("15000", text(page, R.id.text_puntos));
        click(page, R.id.buttonMas, 1);
        click(page, R.id.aplicar, 1);
        confirm();
        assertEquals("✅ Operación realizada con éxito", ShadowToast.getTextOfLatestToast());
        assertEquals(5000L, TestSupport.read("Usuario/" + TestSupport.UID + "/puntos"));
        assertEquals(5L, TestSupport.read("Usuario/" + TestSupport.UID + "/gemas"));
        // The podium entry gets the new point balance together with the user's nick.
        Map<?, ?> podium = (Map<?, ?>) TestSupport.read("Podium/general/" + TestSupport.UID);
        assertEquals(5000L, podium.get("puntos"));
        assertEquals("anita", podium.get("nick"));
        // bigdata keeps entries under generated keys; this takes the first child and checks which
        // menu and query it recorded.
        Map<?, ?> big = (Map<?, ?>) ((Map<?, ?>) TestSupport.read("bigdata")).values().iterator().next();
        assertEquals("Quiero💎gemas", big.get("menu"));
        assertEquals("Por 20000🎯puntos", big.get("consulta"));
    }

    @Test
    public void canjeRequestsACashOutForTheChosenModalidad() {
        Map<String, Object> yape = new HashMap<>();
        yape.put("nombre", "Yape");
        yape.put("logo", "https://example.org/yape.png");
        // m1 has only a name while m2 also has a logo. Both must still be listed, and position 1
        // picks m2.
        db("modalidad/m1").setValue(Map.of("nombre", "Plin"));
        db("modalidad/m2").setValue(yape);
        View page = openTab(1, "puntos", 0L, "gemas", 25L);
        // With 25 gems, two steps of 10 select 20 to cash out and leave 5, which is what the two
        // fields show.
        click(page, R.id.buttonMas, 2);
        assertEquals("5", text(page, R.id.text_gemas));
        assertEquals("20", text(page, R.id.text_canje));
        ((TextView) page.findViewById(R.id.numero)).setText("987654321");
        click(page, R.id.escoger, 1);
        android.app.Dialog list = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView lv = list.findViewById(R.id.lv_assignment_users);
        assertEquals(2, lv.getAdapter().getCount());
        lv.performItemClick(null, 1, 1);
        assertEquals("Yape", text(page, R.id.escoger));
        page.findViewById(R.id.checkBox).performClick();
        ((TextView) page.findViewById(R.id.beneficiado)).setText("Rosa Quispe ");
        click(page, R.id.aplicar, 1);
        confirm();
        assertEquals("✅ Solicitud generada con éxito", ShadowToast.getTextOfLatestToast());
        Map<?, ?> user = (Map<?, ?>) TestSupport.read("Usuario/" + TestSupport.UID);
        assertEquals(5L, user.get("gemas"));
        assertEquals(20L, user.get("gemas_ped"));
        assertEquals("987654321", user.get("telefono"));
        assertEquals("Yape", user.get("modalidad"));
        assertEquals("Rosa Quispe", user.get("beneficiario"));
        // The notice uses the modalidad name in lower case.
        assertEquals("💰canje yape solicitado", user.get("notifica"));
        // fecha_ped is stored as "yyyy-MM-dd HH:mm:ss".
        assertTrue(((String) user.get("fecha_ped")).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        Map<?, ?> big = (Map<?, ?>) ((Map<?, ?>) TestSupport.read("bigdata")).values().iterator().next();
        assertEquals("Quiero📲canje", big.get("menu"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_mensaje).getVisibility());
        // The actual text is passed as the assertion message, so a failure shows the full
        // pending-request message.
        assertTrue(text(page, R.id.text_mensaje), text(page, R.id.text_mensaje).startsWith("Tienes una solicitud de 20💎gemas por Yape al número 987654321"));
    }

    @Test
    public void gemsWithoutAProfilePhotoStillReachThePodium() {
        // Signs in again with a null photo URI, which replaces the account set up in setUp.
        com.google.firebase.auth.FirebaseAuth.getInstance().signIn(TestSupport.UID, "Ana", "ana@example.org", null);
        // 12000 points buy one gem for 10,000, which leaves 2000 on the podium even without a
        // profile photo URL.
        View page = openTab(0, "puntos", 12000L);
        click(page, R.id.buttonMas, 1);
        click(page, R.id.aplicar, 1);
        confirm();
        Map<?, ?> podium = (Map<?, ?>) TestSupport.read("Podium/general/" + TestSupport.UID);
        assertEquals(2000L, podium.get("puntos"));
        assertNull(podium.get("url_perfil"));
    }

    @Test
    public void canjeWithTheBoxUncheckedDropsTheStoredBeneficiary() {
        // The stored phone, modalidad and beneficiario fill the page. With the box cleared by the
        // click below, the request is still written (gemas_ped 10) and beneficiario is removed
        // from the record.
        View page = openTab(1, "puntos", 0L, "gemas", 10L, "telefono", "987654321", "modalidad", "Yape", "beneficiario", "Rosa Quispe");
        assertEquals("Rosa Quispe", text(page, R.id.beneficiado));
        click(page, R.id.buttonMas, 1);
        click(page, R.id.checkBox, 1);
        click(page, R.id.aplicar, 1);
        confirm();
        assertEquals(10L, TestSupport.read("Usuario/" + TestSupport.UID + "/gemas_ped"));
        assertNull(TestSupport.read("Usuario/" + TestSupport.UID + "/beneficiario"));
    }

    @Test
    public void premiosShowsItsMessageAndCancelCloses() {
        View page = openTab(2, "puntos", 0L);
        assertEquals(page.getContext().getString(R.string.premios_msg), text(page, R.id.text_mensaje));
        // Taken with the Premios page showing. The count must be the same after its view is
        // rebuilt, so rebuilding the page adds no further listeners.
        int listening = TestSupport.listeners();
        DialogTabsBinding tabs = DialogTabsBinding.bind(dialog.requireView());
        tabs.tabs.setCurrentTab(0); // drops the Premios page's view, which tab 2 builds again
        TestSupport.settle();
        tabs.tabs.setCurrentTab(2);
        TestSupport.settle();
        assertEquals(listening, TestSupport.listeners());
        dialog.requireView().findViewById(R.id.cancel_button).performClick();
        TestSupport.settle();
        assertTrue(!dialog.isAdded());
        // Cancelling removes the dialog, and the count returns to what it was before the dialog
        // opened.
        assertEquals(beforeDialog, TestSupport.listeners());
    }

    @Test
    public void gemasChecksRefuseWithTheirToasts() {
        View page = openTab(0, "puntos", 15000L);
        // With 15000 points the second "+" is refused because it would need 20,000, so only 1 gem
        // stays selected.
        click(page, R.id.buttonMas, 2);
        assertEquals("❌ Necesitas +10,000🎯puntos de saldo", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(page, R.id.text_gemas));
        // Two "-" taps from 1 stop at 0; the selection never goes negative.
        click(page, R.id.buttonMin, 2);
        assertEquals("0", text(page, R.id.text_gemas));
        assertEquals("15000", text(page, R.id.text_puntos));
        click(page, R.id.aplicar, 1);
        assertEquals("❌ Ninguna 💎gema seleccionada", ShadowToast.getTextOfLatestToast());
        click(page, R.id.buttonMas, 1);
        click(page, R.id.aplicar, 1);
        ((androidx.appcompat.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // After the negative button nothing is written, so puntos stays 15000.
        TestSupport.settle();
        assertEquals(15000L, TestSupport.read("Usuario/" + TestSupport.UID + "/puntos"));
        // below 10,000 points only the message shows
        db("Usuario/" + TestSupport.UID + "/puntos").setValue(9999L);
        TestSupport.settle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.text_mensaje).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.layoutAplicar).getVisibility());
    }

    @Test
    public void canjeChecksRefuseWithTheirToastsAndTheLastReceiptOpens() {
        db("modalidad/m1").setValue(Map.of("nombre", "Plin"));
        // With 15 gems, applying with nothing selected is refused. The second "+" is refused too,
        // because 20 would exceed 15, so 10 stays selected.
        View page = openTab(1, "puntos", 0L, "gemas", 15L);
        TextView numero = page.findViewById(R.id.numero);
        click(page, R.id.aplicar, 1);
        assertEquals("❌ Cero 📲canje seleccionado", ShadowToast.getTextOfLatestToast());
        click(page, R.id.buttonMas, 2);
        assertEquals("❌ Necesitas +10💎gemas de saldo", ShadowToast.getTextOfLatestToast());
        assertEquals("10", text(page, R.id.text_canje));
        // An 8-digit number is rejected and the 9-digit one passes, after which the missing
        // modalidad is reported.
        numero.setText("98765432");
        click(page, R.id.aplicar, 1);
        assertEquals("❌ Formato de 📱🇵🇪número incorrecto", ShadowToast.getTextOfLatestToast());
        numero.setText("987654321");
        click(page, R.id.aplicar, 1);
        assertEquals("❌ Escoger 💰modalidad de canje", ShadowToast.getTextOfLatestToast());
        click(page, R.id.escoger, 1);
        ((android.widget.ListView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.lv_assignment_users)).performItemClick(null, 0, 0);
        // Ticking the box shows the beneficiary field. Leaving it empty is refused, and the gem
        // balance stays at 15.
        page.findViewById(R.id.checkBox).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.beneficiado).getVisibility());
        click(page, R.id.aplicar, 1);
        assertEquals("❌ Escribir nombre y apellido del beneficiario del canje💰", ShadowToast.getTextOfLatestToast());
        assertEquals(15L, TestSupport.read("Usuario/" + TestSupport.UID + "/gemas"));

        // under 10 gems with a past cash-out: "ultimo" opens the receipt
        db("Usuario/" + TestSupport.UID + "/canje_url").setValue("https://example.org/recibo.png");
        // With a receipt URL stored and fewer than 10 gems, the apply controls hide. "ultimo" then
        // opens an alert with the receipt title and an image view.
        db("Usuario/" + TestSupport.UID + "/gemas").setValue(5L);
        TestSupport.settle();
        assertEquals(View.GONE, page.findViewById(R.id.layoutAplicar).getVisibility());
        click(page, R.id.ultimo, 1);
        android.app.AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("💰Constancia de Canje", org.robolectric.Shadows.shadowOf(popup).getTitle().toString());
        assertNotNull(popup.findViewById(R.id.yourImageViewId));
    }
}
