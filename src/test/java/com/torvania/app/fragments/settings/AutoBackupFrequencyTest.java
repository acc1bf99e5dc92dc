/*
 * Drives the auto-backup frequency radio group in a fragment attached to the startup activity and
 * checks both effects of each choice: the day count stored in the app's default preferences, and
 * the state of the unique work named AUTO_BACKUP_WORK. Choosing weekly must store 7 and leave one
 * enqueued job; going back to never must store 0 and leave that work cancelled or gone. After each
 * change the main looper is idled so the listener's queued work runs before the checks.
 */
package com.torvania.app.fragments.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.RadioGroup;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.torvania.app.R;
import com.torvania.app.activities.StartupActivity;
import com.torvania.framework.localstorage.LocalStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.storage.AppPreferenceStorage;
import app.storage.PreferenceKeys;

@RunWith(RobolectricTestRunner.class)
public class AutoBackupFrequencyTest {

    @Test
    public void choosingWeeklyStoresSevenDaysAndSchedulesTheBackupNeverCancelsIt() throws Exception {
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        AutoBackupFragment fragment = new AutoBackupFragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "auto").commitNow();
        RadioGroup group = fragment.requireView().findViewById(R.id.rg_frequencies);
        // A new fragment starts on never, so the switch to weekly below is a real change of the
        // checked button.
        assertEquals(R.id.rb_never, group.getCheckedRadioButtonId());

        group.check(R.id.rb_weekly);
        shadowOf(Looper.getMainLooper()).idle();

        Context app = RuntimeEnvironment.getApplication();
        LocalStorage storage = new AppPreferenceStorage(
                app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE));
        assertEquals(7, storage.get(PreferenceKeys.autoBackupFrequency).intValue());
        WorkManager workManager = WorkManager.getInstance(app);
        // get waits at most five seconds for WorkManager's answer, so a lost query fails with a
        // timeout instead of hanging the test.
        List<WorkInfo> infos = workManager.getWorkInfosForUniqueWork("AUTO_BACKUP_WORK").get(5, TimeUnit.SECONDS);
        assertEquals(1, infos.size());
        assertEquals(WorkInfo.State.ENQUEUED, infos.get(0).getState());

        group.check(R.id.rb_never);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, storage.get(PreferenceKeys.autoBackupFrequency).intValue());
        infos = workManager.getWorkInfosForUniqueWork("AUTO_BACKUP_WORK").get(5, TimeUnit.SECONDS);
        // WorkManager may keep a cancelled job's info until it is pruned, so either an empty list
        // or a cancelled entry counts as stopped.
        assertTrue(infos.isEmpty() || infos.get(0).getState() == WorkInfo.State.CANCELLED);
    }
}
