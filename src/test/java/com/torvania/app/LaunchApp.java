/*
 * Starts LauncherActivity under Robolectric and follows the activity it starts. It then sets up
 * that activity with the same intent and prints the class names of both. Last, it walks the
 * visible view tree and prints each non-empty text view. It fails only when the launcher starts no
 * activity or the target class cannot be loaded as an Activity.
 */
package com.torvania.app;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvania.app.activities.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: launches the program in its host, Robolectric, through the
 * manifest's Application and LauncherActivity, follows the screen the launcher hands over to and
 * prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws ClassNotFoundException {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // The launcher's hand-over is read from the application's queue of started activities.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        // Resolves the started component by name so whichever screen the launcher chooses can be
        // built.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, next).setup().get();
        // Idles the main looper so posted layout and data work has run before the views are
        // printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Launched " + LauncherActivity.class.getSimpleName() + " -> " + screen.getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    /**
     * Depth first, skipping invisible views together with their whole subtree, and printing only
     * text views whose text is non-empty.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
