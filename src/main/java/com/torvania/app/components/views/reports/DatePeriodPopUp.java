/*
 * Shows a focusable popup for picking a report period, either from preset ranges or from a custom
 * from/to interval. The constructor inflates the layout, binds the views, configures the
 * PopupWindow held in the base class, and attaches click listeners that receive this popup and
 * call back into it. A visibility LiveData drives refreshDates, which redraws both dates, disables
 * Done when the range is reversed, and swaps the preset item for the custom interval editor.
 * selectPeriod reports the final choice to the DateRangeListener and dismisses the popup.
 */
package com.torvania.app.components.views.reports;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvania.app.R;


import app.data.AppUtils;
import app.reports.DatePickerClickListener;
import app.reports.DateShiftClickListener;
import app.reports.DialogActionListener;
import app.reports.PopupBase;
import app.reports.PresetRangeClickListener;
import app.timeformat.DateTimeFormats;
import app.ui.navigation.DateRangeListener;

import org.joda.time.LocalDate;

public class DatePeriodPopUp extends PopupBase {

    @BindView(R.id.today)
    public TextView tvToday;

    @BindView(R.id.last_7_days)
    public TextView tvLast7Days;

    @BindView(R.id.last_30_days)
    public TextView tvLast30Days;

    @BindView(R.id.last_180_days)
    public TextView tvLast180Days;

    @BindView(R.id.last_365_days)
    public TextView tvLast365Days;

    @BindView(R.id.lifetime)
    public TextView tvLifetime;

    @BindView(R.id.rl_custom_item)
    public ViewGroup vgCustomPromoItem;

    @BindView(R.id.ll_custom_interval)
    public ViewGroup vgCustomInterval;

    @BindView(R.id.iv_from_date_back)
    public ImageView ivFromDateBack;

    @BindView(R.id.iv_from_date_forward)
    public ImageView ivFromDateForward;

    @BindView(R.id.tv_from_date)
    public TextView tvFromDate;

    @BindView(R.id.iv_to_date_back)
    public ImageView ivToDateBack;

    @BindView(R.id.iv_to_date_forward)
    public ImageView ivToDateForward;

    @BindView(R.id.tv_to_date)
    public TextView tvToDate;

    @BindView(R.id.btn_done)
    public TextView btnDone;

    /**
     * Receives the selected period and range when selectPeriod runs.
     */
    public DateRangeListener viewModel;

    /**
     * Range state read by refreshDates; fromDate and toDate must be non-null before the first
     * refresh, because they are formatted and compared there without a null check.
     */
    public LocalDate initialDate, fromDate, toDate;

    public DatePeriodPopUp(Activity context, DateRangeListener viewModel, LocalDate initialDate, LocalDate fromDate,
                           LocalDate toDate, LiveData<Boolean> isVisibleLD, LifecycleOwner owner) {
        this.viewModel = viewModel;
        this.initialDate = initialDate;
        this.fromDate = fromDate;
        this.toDate = toDate;
        // Inflated without a parent, so the popup's WRAP_CONTENT width and height set below decide
        // the content's size.
        contentView = context.getLayoutInflater().inflate(R.layout.popup_reports_interval, null);
        // Must run before the listener wiring below; until then every bound field is null.
        ButterKnife.bind(this, contentView);
        popup = new PopupWindow(context);
        popup.setContentView(contentView);
        popup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setAnimationStyle(android.R.style.Animation_Dialog);
        popup.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.dialog_bg)));
        popup.setFocusable(true);
        // Elevation exists only from Lollipop on, so older devices show the popup without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popup.setElevation(20);
        }
        // Each emission re-renders the dates; a null value counts as false through
        // Boolean.TRUE.equals, which shows the preset item instead of the custom interval.
        isVisibleLD.observe(owner, isCustom -> refreshDates(Boolean.TRUE.equals(isCustom)));
        // Presets end today; the lifetime preset starts at initialDate.
        LocalDate today = new LocalDate();
        // today is captured once here, so every preset keeps the construction day even if the
        // popup stays open past midnight.
        tvToday.setOnClickListener(new PresetRangeClickListener(this, today, 2));
        tvLast7Days.setOnClickListener(new PresetRangeClickListener(this, today, 3));
        tvLast30Days.setOnClickListener(new PresetRangeClickListener(this, today, 4));
        tvLast180Days.setOnClickListener(new PresetRangeClickListener(this, today, 5));
        tvLast365Days.setOnClickListener(new PresetRangeClickListener(this, today, 0));
        tvLifetime.setOnClickListener(new PresetRangeClickListener(this, today, 1));
        // The four arrows share one listener class and are told apart by the int, 0 to 3.
        ivFromDateBack.setOnClickListener(new DateShiftClickListener(this, true, 0));
        ivFromDateForward.setOnClickListener(new DateShiftClickListener(this, true, 1));
        ivToDateBack.setOnClickListener(new DateShiftClickListener(this, true, 2));
        ivToDateForward.setOnClickListener(new DateShiftClickListener(this, true, 3));
        tvFromDate.setOnClickListener(new DatePickerClickListener(this, true, 0));
        tvToDate.setOnClickListener(new DatePickerClickListener(this, true, 1));
        btnDone.setOnClickListener(new DialogActionListener(this, 1));
    }

    /**
     * Formats both dates and validates the range. For example, a to date one day before the from
     * date paints the from date red and disables Done, while equal dates count as valid because
     * isBefore is false.
     */
    public final void refreshDates(boolean isCustom) {
        tvFromDate.setText(DateTimeFormats.formatDate(fromDate));
        tvToDate.setText(DateTimeFormats.formatDate(toDate));

        if (toDate.isBefore(fromDate)) {
            AppUtils.setTextColorRes(tvFromDate, R.color.app_red);
            btnDone.setEnabled(false);
            btnDone.setTextColor(ContextCompat.getColor(tvFromDate.getContext(), R.color.main_text3));
        } else {
            AppUtils.setTextColorRes(tvFromDate, R.color.main_text1);
            btnDone.setEnabled(true);
            btnDone.setTextColor(ContextCompat.getColor(tvFromDate.getContext(), R.color.app_blue));
        }
        // Exactly one of the two areas is visible at a time.
        vgCustomPromoItem.setVisibility(isCustom ? View.GONE : View.VISIBLE);
        vgCustomInterval.setVisibility(isCustom ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens a platform date picker seeded with initDate, and the listener receives the chosen day.
     * Joda months are 1-based and DatePickerDialog's are 0-based, so March arrives as 3 and is
     * passed as 2.
     */
    public final void showDatePicker(LocalDate initDate, DatePickerDialog.OnDateSetListener listener) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(contentView.getContext(), R.style.Boosted_DatePickerDialog,
                listener,
                initDate.getYear(),
                initDate.getMonthOfYear() - 1,
                initDate.getDayOfMonth());
        datePickerDialog.show();
    }

    /** Hands the chosen period (a ReportPeriod value) and its dates to the listener and closes. */
    public final void selectPeriod(int reportPeriod, LocalDate startDate, LocalDate endDate) {
        // The listener is notified before the popup closes.
        viewModel.onDateRangeSelected(reportPeriod, startDate, endDate);
        popup.dismiss();
    }
}
