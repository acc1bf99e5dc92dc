/*
 * Saves the view model's newProject through its repository and checks the stored row. The test
 * names and colors the project, calls insertProject, and observes the returned LiveData. It then
 * repeats up to 200 times, 10 ms apart with the main looper run, until an id arrives. Finally it
 * reads name, color and completed for that id on a separate thread and expects Garden, 7 and 0;
 * completed is never set by the test.
 */
package com.torvania.app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import com.torvania.app.BoostedApplication;
import com.torvania.app.di.components.AppComponent;

import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewProjectViewModelTest {

    @Test
    public void savingTheNewProjectWritesItsRowAndEmitsTheId() throws Exception {
        BoostedApplication app = (BoostedApplication) RuntimeEnvironment.getApplication();
        AppComponent graph = (AppComponent) app.generatedComponent();
        NewProjectViewModel viewModel = (NewProjectViewModel) graph.viewModels().get(NewProjectViewModel.class).get();

        viewModel.newProject.setName("Garden");
        viewModel.newProject.setColor(7);
        LiveData<Long> saved = viewModel.projectRepository.insertProject(viewModel.newProject);
        // An empty observer makes the LiveData active, which lifecycle-aware sources need before
        // they deliver a value.
        saved.observeForever(id -> { });
        for (int i = 0; i < 200 && saved.getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Unboxing throws NullPointerException if no id arrived within the wait.
        long id = saved.getValue();

        RoomDatabase db = viewModel.projectRepository.projectDao.database;
        String[] row = Executors.newSingleThreadExecutor().submit(() -> {
            try (Cursor c = db.getOpenHelper().getReadableDatabase()
                    .query("SELECT name, color, completed FROM Project WHERE id = ?", new Object[]{id})) {
                // Returns null when no row has that id, which assertNotNull then reports.
                return c.moveToFirst() ? new String[]{c.getString(0), c.getString(1), c.getString(2)} : null;
            }
        }).get();
        assertNotNull(row);
        assertEquals("Garden", row[0]);
        assertEquals("7", row[1]);
        assertEquals("0", row[2]);
    }
}
