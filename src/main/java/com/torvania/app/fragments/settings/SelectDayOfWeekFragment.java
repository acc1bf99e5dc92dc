/*
 * Lets the user pick a day of the week and returns it to the fragment that asked. onViewCreated
 * checks the required views, then gives the Monday, Saturday and Sunday labels
 * DayOfWeekClickListener instances tagged 0, 1 and 2. returnSelectedDay turns a day number into
 * its name with DisplayHelpers.dayOfWeekName and posts it under RESULT_SELECTED_DAY_OF_WEEK.
 */
package com.torvania.app.fragments.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvania.app.R;

import app.ui.bindings.LabelPairBinding;
import app.model.DisplayHelpers;
import app.data.ViewFinder;

public class SelectDayOfWeekFragment extends Hilt_SelectDayOfWeekFragment {
    public LabelPairBinding binding;

    @Override
    public final int getLayout() {
        return R.layout.fragment_select_day_of_week;
    }

    public final void returnSelectedDay(int dayofWeek) {
        // Navigation up happens before the result is posted. The same string serves as both the
        // request key on the parent fragment manager and the bundle key.
        this.findNavController().navigateUp();
        Bundle result = new Bundle();
        result.putString("RESULT_SELECTED_DAY_OF_WEEK", DisplayHelpers.dayOfWeekName(dayofWeek));
        this.getParentFragmentManager().setFragmentResult("RESULT_SELECTED_DAY_OF_WEEK", result);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // id starts at tv_header because that is the first lookup, so no else branch is needed;
        // tv_header is only checked for presence and is not stored.
        int id = R.id.tv_header;
        TextView header = (TextView)ViewFinder.findChildViewById(R.id.tv_header, view);
        if (header != null) {
            id = R.id.tv_monday;
            TextView mondayBtn = (TextView)ViewFinder.findChildViewById(R.id.tv_monday, view);
            if (mondayBtn != null) {
                id = R.id.tv_saturday;
                TextView saturdayBtn = (TextView)ViewFinder.findChildViewById(R.id.tv_saturday, view);
                if (saturdayBtn != null) {
                    id = R.id.tv_sunday;
                    TextView sundayBtn = (TextView)ViewFinder.findChildViewById(R.id.tv_sunday, view);
                    if (sundayBtn != null) {
                        LinearLayout rootView = (LinearLayout)view;
                        this.binding = new LabelPairBinding(mondayBtn, saturdayBtn, sundayBtn);
                        mondayBtn.setOnClickListener(new DayOfWeekClickListener(this, 0));
                        this.binding.firstLabel.setOnClickListener(new DayOfWeekClickListener(this, 1));
                        this.binding.secondLabel.setOnClickListener(new DayOfWeekClickListener(this, 2));
                        return;
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
