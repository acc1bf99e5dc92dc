/*
 * Drives the app's main activity under Robolectric to check the timeline's long-press option
 * sheets against the database. setUp seeds two projects, a task under Home, and one finished
 * record for each project, so both a project row and a task row can appear in the feed; it then
 * builds MainActivity and keeps its navigation host. Each test long-presses a row through
 * longPress, reads the sheet from top(), acts through start or option, and checks the result
 * either with SQL rows from ProjectFormTest.row or by which fragment ends up on top.
 */
package com.torvania.app.fragments.timeline;

import static com.torvania.app.fragments.project.ProjectFormTest.row;
import static com.torvania.app.fragments.project.ProjectFormTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torvania.app.R;
import com.torvania.app.activities.MainActivity;
import com.torvania.app.components.views.FloatingBottomButton;
import com.torvania.app.fragments.bottompopup.TimelineProjectOptionsBottomDialogFragment;
import com.torvania.app.fragments.bottompopup.TimelineTaskOptionsBottomDialogFragment;
import com.torvania.app.fragments.project.ProjectDetailFragment;
import com.torvania.app.fragments.project.RecordFragment;
import com.torvania.app.viewmodel.ProjectDetailTrackingTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The timeline's option sheets, opened by a long press on a project row and on a task row as the
 * user does, each option doing what it says.
 */
@RunWith(RobolectricTestRunner.class)
public class TimelineOptionsTest {

    /**
     * The navigation host in MainActivity's container. Its child fragment manager holds the
     * timeline at index 0 and whatever opened over it last, which top() and longPress rely on.
     */
    private NavHostFragment host;
    /**
     * Row ids returned by the inserts: garden and home are projects and weed is a task of home.
     * The tests compare them with values read back from the database and from fragment arguments.
     */
    private long garden;
    private long weed;
    private long home;

    @Before
    public void setUp() throws Exception {
        // A user who has allowed notifications: starting goes straight on
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Taken once so both records fall in recent hours. The Garden record starts one hour
        // (3,600,000 ms) before now, the task record two hours before, and each lasts ten minutes
        // (600,000 ms).
        long now = System.currentTimeMillis();
        garden = ProjectDetailTrackingTest.insert("Project", "name", "Garden", "color", 5, "completed", 0, "dateCreated", 1, "lastUpdated", 1);
        home = ProjectDetailTrackingTest.insert("Project", "name", "Home", "color", 6, "completed", 0, "dateCreated", 1, "lastUpdated", 1);
        // The task belongs to Home, which is why View project on its sheet is expected to open
        // Home's detail.
        weed = ProjectDetailTrackingTest.insert("Task", "projectId", home, "name", "Weed", "completed", 0, "dateCreated", 1, "lastUpdated", 1);
        ProjectDetailTrackingTest.insert("Record", "projectId", garden, "date", now - 3_600_000L, "duration", 600_000,
                "tracking", 0, "timeZoneOffset", 0, "dateCreated", 1, "lastUpdated", 1);
        // Carrying taskId gives the feed a row that shows Weed, the row the task sheet is opened
        // from.
        ProjectDetailTrackingTest.insert("Record", "projectId", home, "taskId", weed, "date", now - 7_200_000L, "duration", 600_000,
                "tracking", 0, "timeZoneOffset", 0, "dateCreated", 1, "lastUpdated", 1);
        // Built only after seeding; the container's NavHostFragment is the host whose child
        // fragments the helpers inspect.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void projectSheetStartsTheProjectAndOpensANewRecordForIt() throws Exception {
        longPress("Garden");
        // The long press on a project row must open the project sheet; the cast fails otherwise.
        TimelineProjectOptionsBottomDialogFragment sheet = (TimelineProjectOptionsBottomDialogFragment) top();
        start(sheet);
        // Starting writes asynchronously, so the condition handed to settle is that a tracking
        // Record row exists; only then is its project read.
        settle(() -> row("SELECT id FROM Record WHERE tracking = 1") != null);
        // row returns column values as strings, hence the comparison with String.valueOf(garden).
        assertEquals(String.valueOf(garden), row("SELECT projectId FROM Record WHERE tracking = 1")[0]);
        // The sheet must close before the next long press, because longPress waits until top()
        // differs from the timeline and would otherwise accept the old sheet at once.
        settle(() -> top() instanceof TimelineFragment);
        assertTrue(top() instanceof TimelineFragment);

        longPress("Garden");
        option("New record");
        RecordFragment record = (RecordFragment) top();
        // New record navigates to RecordFragment, whose projectId argument must be Garden's id.
        assertEquals(garden, record.requireArguments().getLong("projectId"));
    }

    @Test
    public void taskSheetCompletesTheTaskAndStartsIt() throws Exception {
        longPress("Weed");
        option("Complete");
        // completed is read back as text, so the wait compares against "1".
        settle(() -> "1".equals(row("SELECT completed FROM Task WHERE id = ?", weed)[0]));
        assertEquals("1", row("SELECT completed FROM Task WHERE id = ?", weed)[0]);

        // After completion the row still shows Weed, so the same task can be pressed again for a
        // new sheet.
        longPress("Weed");
        TimelineTaskOptionsBottomDialogFragment sheet = (TimelineTaskOptionsBottomDialogFragment) top();
        start(sheet);
        settle(() -> row("SELECT id FROM Record WHERE tracking = 1") != null);
        // The tracking record is tied to the task, checked through taskId rather than projectId.
        assertEquals(String.valueOf(weed), row("SELECT taskId FROM Record WHERE tracking = 1")[0]);

        // Waits for the task sheet to close, so the next long press opens a fresh sheet instead of
        // matching the old one.
        settle(() -> top() instanceof TimelineFragment);
        longPress("Weed");
        option("View project");
        settle(() -> top() instanceof ProjectDetailFragment);
        // View project opens the detail of Home, the task's project, read from the fragment's
        // projectId field.
        assertEquals(home, ((ProjectDetailFragment) top()).projectId);
    }

    /** Taps the sheet's start button (the button's card takes the clicks). */
    private static void start(Fragment sheet) {
        ((View) ((FloatingBottomButton) sheet.requireView().findViewById(R.id.start)).viewHolder.a).performClick();
    }

    /**
     * The most recently added child of the host, which is the sheet or screen shown over the
     * timeline. An empty list makes get(-1) throw IndexOutOfBoundsException.
     */
    private Fragment top() {
        List<Fragment> fragments = host.getChildFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    /** Long-presses the timeline row showing text, once the feed shows it. */
    private void longPress(String text) throws Exception {
        // The host's first child is taken as the timeline screen that owns rv_timeline.
        RecyclerView list = host.getChildFragmentManager().getFragments().get(0).requireView().findViewById(R.id.rv_timeline);
        View[] found = new View[1];
        // On each pass the list is laid out at 1080 by 1920 pixels, because a RecyclerView creates
        // child rows only during layout. The children are then scanned for one that shows text,
        // and settle repeats this until the feed has loaded that row.
        settle(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            // The loop does not stop at a match, so the last matching child is kept when several
            // rows show the same text.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        });
        found[0].performLongClick();
        // Waits until something other than the timeline is on top, which is the sheet the long
        // press opened.
        settle(() -> top() != host.getChildFragmentManager().getFragments().get(0));
    }

    /**
     * Searches a view tree depth-first for a TextView whose characters equal text exactly.
     * contentEquals compares any CharSequence, so styled text matches by its characters. Views
     * that are neither TextView nor ViewGroup never match.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) return text.contentEquals(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Taps the sheet's option with text. */
    private void option(String text) throws Exception {
        // Clicks every option whose subtree shows text, not just the first one. Running the main
        // looper afterwards makes main-thread work posted by the click happen before the caller
        // checks.
        LinearLayout items = top().requireView().findViewById(R.id.ll_options_menu_container);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (shows(items.getChildAt(i), text)) items.getChildAt(i).performClick();
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
