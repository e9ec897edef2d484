/*
 * Drives the games menu under Robolectric. It signs in, launches MainActivity and navigates to
 * nav_games. It checks that each of the three tiles shows its image and label and starts the
 * expected screen. It then checks the share chooser behind the invite button and the ranking
 * shortcut. TestSupport.settle is called after the launch and after each navigation or click that
 * changes the screen, before views are read again.
 */
package com.sytanix.peru.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.sytanix.peru.LucklyActivity;
import com.sytanix.peru.MainActivity;
import com.sytanix.peru.R;
import com.sytanix.peru.SpinnerActivity;
import com.sytanix.peru.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GamesTest {

    @Test
    public void gamesMenuOpensTheGamesTheRankingAndTheShareChooser() {
        // Resets shared test state first and then signs in, so the menu is seen as a signed-in
        // user sees it.
        TestSupport.reset();
        TestSupport.signIn();
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            TestSupport.settle();
            NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
            nav.navigate(R.id.nav_games);
            TestSupport.settle();

            RecyclerView list = activity.findViewById(R.id.categoryList);
            assertEquals(3, list.getAdapter().getItemCount());
            // Parallel arrays indexed by adapter position; a null screen means the tile is
            // expected to start no activity.
            int[] images = {R.drawable.menu_ruleta, R.drawable.menu_suerte, R.drawable.menu_quiz};
            String[] words = {"Ruleta", "Suerte", "Quiz"};
            Class<?>[] screens = {SpinnerActivity.class, LucklyActivity.class, null};
            ShadowActivity shadow = shadowOf(activity);
            for (int i = 0; i < 3; i++) {
                // Returns a holder only for rows already bound and laid out, so all three tiles
                // must fit on the configured screen.
                View tile = list.findViewHolderForAdapterPosition(i).itemView;
                BitmapDrawable shown = (BitmapDrawable) ((ImageView) tile.findViewById(R.id.image)).getDrawable();
                BitmapDrawable placeholder = (BitmapDrawable) activity.getDrawable(images[i]);
                // The tile's drawable and the freshly loaded resource are different objects, so
                // the test compares their pixel at (1, 1) instead of comparing the objects.
                assertEquals(placeholder.getBitmap().getPixel(1, 1), shown.getBitmap().getPixel(1, 1));
                assertEquals(words[i], ((TextView) tile.findViewById(R.id.name)).getText().toString());
                tile.performClick();
                // getNextStartedActivity removes the intent it returns, so each pass sees only
                // what its own click started.
                Intent started = shadow.getNextStartedActivity();
                // Both sides map a missing value to null; for Quiz (i = 2), screens[2] is null and
                // no intent is started, so null equals null.
                assertEquals(screens[i] == null ? null : screens[i].getName(),
                        started == null ? null : started.getComponent().getClassName());
            }

            activity.findViewById(R.id.btnInvitar).performClick();
            Intent chooser = shadow.getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser wraps the actual share intent in EXTRA_INTENT, which carries the subject
            // and text.
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("Gana con Consulta Perú🇵🇪", share.getStringExtra(Intent.EXTRA_SUBJECT));
            assertEquals("Juega y💰canjea💎gemas x Yape/Plin/Recarga:\n\nhttps://play.google.com/store/apps/details?id=com.sytanix.peru",
                    share.getStringExtra(Intent.EXTRA_TEXT));

            activity.findViewById(R.id.spinwheel).performClick();
            TestSupport.settle();
            assertEquals(R.id.nav_ranking, nav.getCurrentDestination().getId());
            // The entry below nav_ranking is nav_home, not nav_games, so the games screen is not
            // left on the back stack under the ranking.
            assertEquals(R.id.nav_home, nav.getPreviousBackStackEntry().getDestination().getId());
        }
    }
}
