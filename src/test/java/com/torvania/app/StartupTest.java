package com.torvania.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.work.WorkManager;

import com.torvania.app.di.components.AppComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Test
    public void applicationBuildsItsGraphAndStartsWorkManager() {
        BoostedApplication app = (BoostedApplication) RuntimeEnvironment.getApplication();
        assertTrue(app.generatedComponent() instanceof AppComponent);
        assertNotNull(app.appComponent);
        assertSame(app.appComponent, WorkManager.getInstance(app).getConfiguration().getWorkerFactory());
    }
}
