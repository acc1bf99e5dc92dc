/*
 * Builds the tracking card with the app theme and checks three things. Each setter must write into
 * its own child view. The task checkbox must report every tap to its listener with the new checked
 * state. The duration accessor must return the very view inflated under its id.
 */
package com.torvania.app.components.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.widget.TextView;

import com.torvania.app.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrackingCardViewTest {

    @Test
    public void cardShowsItsTextsInTheirViewsAndTheCheckBoxReportsEachTap() {
        // The card gets the app theme wrapped around the application context and no XML
        // attributes.
        TrackingCardView card = new TrackingCardView(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme), null);
        card.setProjectName("Alpha");
        card.setTaskName("Write report");
        card.setButtonText("Stop");

        assertEquals("Alpha", ((TextView) card.findViewById(R.id.tv_tracking_project_name)).getText().toString());
        assertEquals("Write report", ((TextView) card.findViewById(R.id.tv_task_name)).getText().toString());
        assertEquals("Stop", ((TextView) card.findViewById(R.id.btn_action)).getText().toString());

        List<Boolean> states = new ArrayList<>();
        BoostedCheckBox checkBox = card.getTaskCheckBoxView();
        checkBox.setOnCheckedChangeListener(states::add);
        checkBox.performClick();
        checkBox.performClick();
        // The box starts unchecked, so two taps report true and then false, in that order.
        assertEquals(List.of(true, false), states);
        // Identity rather than equality is checked: the accessor must hand back the same view
        // object that the layout holds under that id.
        assertTrue(card.getDurationView() == card.findViewById(R.id.lcv_duration));
    }
}
