package com.torvania.app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.DialogFragmentNavigator;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import com.shawnlin.numberpicker.NumberPicker;
import com.torvania.app.R;
import com.torvania.app.activities.StartupActivity;
import com.torvania.app.components.dialogs.RadialTimePickerDialog;
import com.torvania.app.components.views.bottomsheet.OptionItem;
import com.torvania.app.fragments.bottompopup.SimpleOptionsBottomDialogFragment;
import com.torvania.app.fragments.timers.SelectNumberBottomSheetFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The shared sheets opened through navigation from a caller screen, as the screens open them: the
 * caller gets the user's choice back as a fragment result and the sheet closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerSheetsTest {

    private static final int CALLER = 1;
    private static final int SHEET = 2;

    /** The screen that opens a sheet. */
    public static class CallerFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }
    }

    private AppCompatActivity activity;
    private NavHostFragment host;
    private Bundle result;

    @Before
    public void setUp() {
        // An activity of the app, so the time picker finds the theme view model through its factory
        activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        host = new NavHostFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow();
    }

    /** Opens sheetClass over the caller with args and listens for resultKey. */
    private <T extends Fragment> T open(Class<T> sheetClass, Bundle args, String resultKey) {
        NavController controller = host.getNavController();
        NavigatorProvider provider = controller.getNavigatorProvider();
        NavGraph graph = new NavGraph(provider.getNavigator(NavGraphNavigator.class));
        FragmentNavigator.Destination caller = new FragmentNavigator.Destination(provider.getNavigator(FragmentNavigator.class));
        caller.setId(CALLER);
        caller.setClassName(CallerFragment.class.getName());
        DialogFragmentNavigator.Destination sheet = new DialogFragmentNavigator.Destination(provider.getNavigator(DialogFragmentNavigator.class));
        sheet.setId(SHEET);
        sheet.setClassName(sheetClass.getName());
        graph.addDestination(caller);
        graph.addDestination(sheet);
        graph.setStartDestination(CALLER);
        controller.setGraph(graph, null);
        host.getChildFragmentManager().setFragmentResultListener(resultKey, activity, (key, bundle) -> result = bundle);
        controller.navigate(SHEET, args);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
            if (sheetClass.isInstance(fragment)) {
                return sheetClass.cast(fragment);
            }
        }
        throw new AssertionError("sheet not shown");
    }

    private void assertClosed() {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CALLER, host.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void optionsSheetShowsItsOptionsAndReturnsTheChosenOne() {
        Bundle args = new Bundle();
        args.putParcelableArray("optionItems", new OptionItem[]{
                OptionItem.createHeader(),
                OptionItem.createItem(R.id.delete_project, R.string.delete),
                OptionItem.createDelimiter(),
                OptionItem.createItem(R.id.tv_save_btn, R.string.save)});
        args.putInt("resultDestinationId", 77);
        SimpleOptionsBottomDialogFragment sheet = open(SimpleOptionsBottomDialogFragment.class, args, "KEY_ID_CLICKED");

        View view = sheet.requireView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_header).getVisibility());
        LinearLayout options = view.findViewById(R.id.ll_options_menu_container);
        assertEquals(3, options.getChildCount());
        assertEquals("Delete", ((TextView) options.getChildAt(0)).getText().toString());
        TextView save = (TextView) options.getChildAt(2);
        assertEquals("Save", save.getText().toString());

        save.performClick();
        assertNotNull(result);
        assertEquals(R.id.tv_save_btn, result.getInt("KEY_ID_CLICKED"));
        assertEquals(77, result.getInt("KEY_RESULT_DESTINATION_ID"));
        assertClosed();
    }

    @Test
    public void numberSheetReturnsThePickedNumber() {
        Bundle args = new Bundle();
        args.putInt("requestId", 5);
        args.putInt("titleId", R.string.options);
        args.putInt("selectedNumber", 4);
        args.putInt("min", 1);
        args.putInt("max", 99);
        SelectNumberBottomSheetFragment sheet = open(SelectNumberBottomSheetFragment.class, args, "RESULT_SELECTED_NUMBER");

        View view = sheet.requireView();
        assertEquals("Options", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        NumberPicker picker = view.findViewById(R.id.np_number_picker);
        assertEquals(4, picker.getValue());
        assertEquals(99, picker.getMaxValue());
        picker.setValue(12);

        view.findViewById(R.id.tv_save_btn).performClick();
        assertNotNull(result);
        assertEquals(12, result.getInt("KEY_SELECTED_NUMBER"));
        assertEquals(5, result.getInt("KEY_REQUEST_ID"));
        assertClosed();
    }

    @Test
    public void timePickerReturnsTheTimeWithTheRequestId() {
        Bundle args = new Bundle();
        args.putInt("requestId", 9);
        args.putInt("hours", 13);
        args.putInt("minutes", 25);
        args.putInt("seconds", 30);
        args.putBoolean("is24HourMode", true);
        RadialTimePickerDialog picker = open(RadialTimePickerDialog.class, args, "RESULT_TIME_PICKED");

        View view = picker.requireView();
        assertEquals("13", ((TextView) view.findViewById(R.id.tv_hours)).getText().toString());
        assertEquals("25", ((TextView) view.findViewById(R.id.tv_minutes)).getText().toString());
        assertEquals("30", ((TextView) view.findViewById(R.id.tv_seconds)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.tv_am).getVisibility());

        view.findViewById(R.id.mdtp_ok).performClick();
        assertNotNull(result);
        assertEquals(9, result.getInt("KEY_REQUEST_ID"));
        assertEquals(13, result.getInt("KEY_HOURS"));
        assertEquals(25, result.getInt("KEY_MINUTES"));
        assertEquals(30, result.getInt("KEY_SECONDS"));
        assertClosed();
    }
}
