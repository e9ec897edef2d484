/*
 * Boots the main activity on a 360x640 dp xhdpi configuration with native graphics and reports
 * what appears. It prints the action bar title and every visible non-empty text in the window's
 * view tree, then saves an image of the decor view. The activity is built only after the
 * TestSupport reset and sign-in calls, and background work is waited for before anything is read.
 */
package com.sytanix.peru;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start in its host (README: mvn -B test -Dtest=AppStart): Robolectric launches MainActivity
 * with a signed-in stand-in user, prints the texts of the first screen and saves target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        TestSupport.reset();
        TestSupport.signIn();
        // setup() takes the activity through create, start, resume and visible, and closing the
        // controller at the end of the block destroys it.
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            TestSupport.waitForBackground(1000);
            View decor = controller.get().getWindow().getDecorView();
            System.out.println("first screen: " + controller.get().getSupportActionBar().getTitle());
            print(decor);
            TestSupport.screenshot(decor, "start");
        }
    }

    private static void print(View view) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and other TextView subclasses are printed too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
