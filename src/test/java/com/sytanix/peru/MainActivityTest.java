/*
 * Robolectric tests of MainActivity on a 360x640dp xhdpi screen. The first test launches the
 * activity with a signed-in account and checks the drawer menu and navigation graph, the start
 * screen and the user record written under Usuario/<uid>. A second launch in that test must leave
 * the existing record alone. The other test checks the static long-preference helpers. Every test
 * begins from TestSupport.reset, so no database contents or sign-in carry over from an earlier
 * test.
 */
package com.sytanix.peru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.Menu;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.navigation.NavigationView;
import com.sytanix.peru.models.UsuarioItem;
import com.sytanix.peru.ui.slideshow.SlideshowFragment;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {

    @Before
    public void setUp() {
        // Clears the database and signs out, so the Usuario record read below can only come from
        // this test's launch.
        TestSupport.reset();
    }

    @Test
    public void startShowsTheDrawerAndTheLinkGridAndRegistersTheUserOnce() throws Exception {
        // The account must exist before setup; the record checked below is keyed by
        // TestSupport.UID and must carry this account's email.
        TestSupport.signIn();
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            // Runs ten 100 ms steps of the main looper, so posted database callbacks and fragment
            // transactions finish before anything is asserted.
            TestSupport.settle();

            Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
            int[] destinations = {R.id.nav_home, R.id.nav_vehiculo, R.id.nav_games, R.id.nav_spinner, R.id.nav_ranking, R.id.nav_video};
            // Equal size plus a lookup of each of the six distinct ids means the drawer holds
            // exactly these items. The graph lookup below makes sure each item also has a
            // destination to open.
            assertEquals(destinations.length, menu.size());
            NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
            for (int id : destinations) {
                assertNotNull(menu.findItem(id));
                assertNotNull(nav.getGraph().findNode(id));
            }
            assertEquals(R.id.nav_home, nav.getCurrentDestination().getId());
            // The nav host's primary navigation fragment is the one showing the current
            // destination, here nav_home.
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main)
                    .getChildFragmentManager().getPrimaryNavigationFragment();
            assertTrue(shown instanceof SlideshowFragment);
            assertNotNull(activity.findViewById(R.id.recyclerView));

            // Values come back as snapshot objects: a node as a Map and whole numbers as Long,
            // which is why the comparisons use 0L and 3L.
            Map<?, ?> user = (Map<?, ?>) TestSupport.read("Usuario/" + TestSupport.UID);
            assertEquals("ana@example.org", user.get("correo"));
            assertEquals(0L, user.get("puntos"));
            assertEquals(3L, user.get("intentos"));
            assertEquals(BuildConfig.VERSION_NAME, user.get("version"));
            assertTrue(((String) user.get("phoneinfo")).contains("API-"));
        }

        // a second start leaves the record as it is
        com.google.firebase.database.FirebaseDatabase.getInstance().getReference("Usuario/" + TestSupport.UID + "/puntos").setValue(500);
        // puntos was changed to 500 above. If a relaunch rewrote the defaults, the read would give
        // 0 again instead of 500.
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            TestSupport.settle();
            assertEquals(500L, TestSupport.read("Usuario/" + TestSupport.UID + "/puntos"));
        }
    }

    @Test
    public void preferencesReadZeroWhenMissingAndKeepWhatIsSet() {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // A key that was never stored reads as 0, not null.
        assertEquals(Long.valueOf(0L), MainActivity.GetLongValue(context, "myStamp"));
        MainActivity.SetLongValue(context, "myStamp", 1234L);
        assertEquals(Long.valueOf(1234L), MainActivity.GetLongValue(context, "myStamp"));
    }
}
