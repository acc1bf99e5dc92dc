/*
 * Robolectric tests of the rating prompt and what the dialog stores. prompt() starts MainActivity,
 * runs the rating check against the live timeline and returns the nav host, whose newest fragment
 * is the GpRatingDialogFragment. Stored values are read through a new AppPreferenceStorage over
 * the same preferences file, and the tests check the stored rating, its timestamp and the return
 * to the timeline.
 */
package com.torvania.app.fragments.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.torvania.app.R;
import com.torvania.app.activities.MainActivity;
import com.torvania.app.fragments.timeline.TimelineFragment;
import com.torvania.app.viewmodel.UseCaseViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import android.support.v4.media.session.a_2;
import app.storage.AppPreferenceStorage;
import app.storage.PreferenceKeys;

/**
 * The rating prompt that follows a stop on the timeline: it opens the rating dialog while no rating
 * was given, and the dialog stores the stars chosen, or -1 when closed without any.
 */
@RunWith(RobolectricTestRunner.class)
public class RatingDialogTest {

    private static AppPreferenceStorage storage() {
        Context app = RuntimeEnvironment.getApplication();
        // Uses the package name plus "_preferences", the file Android's default shared preferences
        // use, so values the dialog wrote there are read back.
        return new AppPreferenceStorage(
                app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE));
    }

    private static Fragment top(NavHostFragment host) {
        List<Fragment> fragments = host.getChildFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    /** The main screen on the timeline, then the prompt the stop runs. */
    private static NavHostFragment prompt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        TimelineFragment timeline = (TimelineFragment) top(host);
        // Runs the same check a stop runs, passing the timeline's view model, the activity and the
        // timeline's nav controller; the idle then completes the dialog's navigation.
        a_2.askForRatingIfNeeded(timeline.getViewModel(UseCaseViewModel.class), activity, timeline.findNavController());
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    @Test
    public void fourStarsAreStoredAndTheDialogClosesAfterTheThanks() throws Exception {
        NavHostFragment host = prompt();
        GpRatingDialogFragment dialog = (GpRatingDialogFragment) top(host);
        // The send button starts disabled and is enabled only once a star is chosen.
        assertTrue(!dialog.binding.ratingBtn.isEnabled());
        dialog.binding.ivStar4.performClick();
        assertTrue(dialog.binding.ratingBtn.isEnabled());
        dialog.binding.textDescriptionEt.setText("More colours");
        Thread.sleep(450); // a second tap within 400 ms is dropped by the click debounce
        dialog.binding.ratingBtn.performClick();
        // The rating is stored as soon as the button is clicked, before the dialog closes.
        assertEquals(4, storage().get(PreferenceKeys.userRating).intValue());

        // Advances the paused main looper's clock by 1.7 s so posts delayed within that span run,
        // letting the dialog close after its thanks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1700));
        assertTrue(top(host) instanceof TimelineFragment);
        // Checked again after closing, so the close after a rating does not overwrite the stored
        // 4.
        assertEquals(4, storage().get(PreferenceKeys.userRating).intValue());

        // A rating was given, so a later stop asks no more.
        TimelineFragment timeline = (TimelineFragment) top(host);
        a_2.askForRatingIfNeeded(timeline.getViewModel(UseCaseViewModel.class), timeline.requireActivity(), timeline.findNavController());
        shadowOf(Looper.getMainLooper()).idle();
        // With a rating stored, the second check opens nothing and the timeline stays on top.
        assertTrue(top(host) instanceof TimelineFragment);
    }

    @Test
    public void closingWithoutStarsStoresMinusOne() throws Exception {
        NavHostFragment host = prompt();
        GpRatingDialogFragment dialog = (GpRatingDialogFragment) top(host);
        Thread.sleep(450);
        dialog.binding.closeBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, storage().get(PreferenceKeys.userRating).intValue());
        // Closing without stars also records a positive timestamp next to the -1.
        assertTrue(storage().get(PreferenceKeys.userRatingTimestamp) > 0);
        assertTrue(top(host) instanceof TimelineFragment);
    }
}
