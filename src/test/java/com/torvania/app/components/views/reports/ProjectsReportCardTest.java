package com.torvania.app.components.views.reports;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.torvania.app.R;
import com.torvania.app.activities.StartupActivity;
import com.torvania.app.di.AppViewModelFactory;
import com.torvania.app.domain.BoostedDatabase;
import com.torvania.app.fragments.calendar.CalendarTest;
import com.torvania.app.viewmodel.reports.TrackedRangeViewModel;
import com.torvania.framework.navigation.fragment.NavFragment;

import java.util.List;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.model.ProgressInfo;

@RunWith(RobolectricTestRunner.class)
public class ProjectsReportCardTest {

    /** A screen holding only the projects card, with the program's view-model factory. */
    public static class Host extends NavFragment {
        ProjectsReportComponent card;

        @Override
        public int getLayout() {
            return 0;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            card = new ProjectsReportComponent(inflater.getContext(), null);
            return card;
        }

        @Override
        public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            return AppViewModelFactory.forFragment(this, super.getDefaultViewModelProviderFactory());
        }

        @Override
        public <T extends ViewModel> T getViewModel(Class<T> modelClass) {
            return getViewModel((Fragment) this, modelClass);
        }

        @Override
        public <T extends ViewModel> T getViewModel(FragmentActivity owner, Class<T> modelClass) {
            return new ViewModelProvider(owner).get(modelClass);
        }

        @Override
        public <T extends ViewModel> T getViewModel(Fragment owner, Class<T> modelClass) {
            return new ViewModelProvider(owner).get(modelClass);
        }
    }

    private static List<PieEntry> slices(Host host) throws InterruptedException {
        for (int i = 0; i < 300 && ((PieChart) host.card.binding.chart).getData() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ((PieData) ((PieChart) host.card.binding.chart).getData()).getDataSets().get(0).getValues();
    }

    @Test
    public void cardShowsEachProjectsTimeAndTheTotalForItsPeriod() throws Exception {
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        Host host = new Host();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.container, host).commitNow();
        CalendarTest.seed((BoostedDatabase) new ViewModelProvider(host).get(TrackedRangeViewModel.class)
                .repository.recordDao.database);

        host.card.attachToFragment(host, new LocalDate(2024, 3, 1), new LocalDate(2024, 3, 31));
        List<PieEntry> march = slices(host);
        assertEquals(2, march.size());
        assertEquals("Home", ((ProgressInfo) march.get(0).getData()).name);
        assertEquals(45 * 60000f, march.get(0).getY(), 0f);
        assertEquals("Work", ((ProgressInfo) march.get(1).getData()).name);
        assertEquals(90 * 60000f, march.get(1).getY(), 0f);
        assertEquals("2hrs 15min", ((PieChart) host.card.binding.chart).getCenterText().toString());
    }
}
