/*
 * Lets the user pick an export date range and sends it back to the calling screen. The range comes
 * from saved state or from arguments in onCreate, is drawn by updateDisplay, and is returned by
 * returnResult as a fragment result under RESULT_EXPORT_INTERVAL, the key ExportDataFragment
 * listens for. Click listeners on the preset rows, date arrows, date texts and done button call
 * back into this fragment, which owns fromDate and toDate. updateDisplay must run again after
 * either date changes so the texts and the done button match the range.
 */
package com.torvania.app.fragments.settings;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import app.data.AppUtils;
import app.data.ViewFinder;
import app.timeformat.DateTimeFormats;
import app.ui.bindings.FragmentExportIntervalBinding;

import com.torvania.app.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import org.joda.time.LocalDate;

public class ExportIntervalFragment extends Hilt_ExportIntervalFragment {

    /**
     * Built in onViewCreated; every method that touches views needs it to be set.
     */
    public FragmentExportIntervalBinding binding;

    /**
     * Both bounds are inclusive; the range is valid when toDate is not before fromDate.
     */
    public LocalDate fromDate;
    public LocalDate toDate;

    @Override
    public final int getLayout() {
        return R.layout.fragment_export_interval;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The initial range comes from the saved state if present, otherwise from the fragment
        // arguments. Missing keys default to the last 7 days, with today as the end date.
        Bundle source = savedInstanceState != null ? savedInstanceState : getSafeArguments();
        // Dates travel as LocalDate.toString strings, which the LocalDate string constructor
        // parses back.
        fromDate = new LocalDate(source.getString("fromDate", new LocalDate().minusDays(6).toString()));
        toDate = new LocalDate(source.getString("toDate", new LocalDate().toString()));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys match the argument keys, so onCreate can read either bundle the same way.
        outState.putString("fromDate", fromDate.toString());
        outState.putString("toDate", toDate.toString());
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // missingId tracks the view being looked up; a null result skips every inner step and
        // reaches the exception at the end with that id's resource name.
        int missingId = R.id.btn_done;
        TextView doneButton = (TextView) ViewFinder.findChildViewById(R.id.btn_done, view);
        if (doneButton != null) {
            missingId = R.id.iv_from_date_back;
            ImageView fromDateBack = (ImageView) ViewFinder.findChildViewById(R.id.iv_from_date_back, view);
            if (fromDateBack != null) {
                missingId = R.id.iv_from_date_forward;
                ImageView fromDateForward = (ImageView) ViewFinder.findChildViewById(R.id.iv_from_date_forward, view);
                if (fromDateForward != null) {
                    missingId = R.id.iv_to_date_back;
                    ImageView toDateBack = (ImageView) ViewFinder.findChildViewById(R.id.iv_to_date_back, view);
                    if (toDateBack != null) {
                        missingId = R.id.iv_to_date_forward;
                        ImageView toDateForward = (ImageView) ViewFinder.findChildViewById(R.id.iv_to_date_forward, view);
                        if (toDateForward != null) {
                            missingId = R.id.ll_custom_interval;
                            LinearLayout customInterval = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_custom_interval, view);
                            if (customInterval != null) {
                                missingId = R.id.rl_custom_item;
                                RelativeLayout customItem = (RelativeLayout) ViewFinder.findChildViewById(R.id.rl_custom_item, view);
                                if (customItem != null) {
                                    missingId = R.id.rl_lifetime;
                                    RelativeLayout lifetimeItem = (RelativeLayout) ViewFinder.findChildViewById(R.id.rl_lifetime, view);
                                    if (lifetimeItem != null) {
                                        missingId = R.id.tv_14_days;
                                        TextView fourteenDays = (TextView) ViewFinder.findChildViewById(R.id.tv_14_days, view);
                                        if (fourteenDays != null) {
                                            missingId = R.id.tv_30_days;
                                            TextView thirtyDays = (TextView) ViewFinder.findChildViewById(R.id.tv_30_days, view);
                                            if (thirtyDays != null) {
                                                missingId = R.id.tv_7_days;
                                                TextView sevenDays = (TextView) ViewFinder.findChildViewById(R.id.tv_7_days, view);
                                                if (sevenDays != null) {
                                                    missingId = R.id.tv_custom;
                                                    if ((TextView) ViewFinder.findChildViewById(R.id.tv_custom, view) != null) {
                                                        missingId = R.id.tv_from_date;
                                                        TextView fromDateText = (TextView) ViewFinder.findChildViewById(R.id.tv_from_date, view);
                                                        if (fromDateText != null) {
                                                            missingId = R.id.tv_header;
                                                            if ((TextView) ViewFinder.findChildViewById(R.id.tv_header, view) != null) {
                                                                missingId = R.id.tv_premium_lifetime;
                                                                TextView premiumLifetime = (TextView) ViewFinder.findChildViewById(
                                                                        R.id.tv_premium_lifetime, view);
                                                                if (premiumLifetime != null) {
                                                                    missingId = R.id.tv_to_date;
                                                                    TextView toDateText = (TextView) ViewFinder.findChildViewById(
                                                                            R.id.tv_to_date, view);
                                                                    if (toDateText != null) {
                                                                        LinearLayout rootLayout = (LinearLayout) view;
                                                                        binding = new FragmentExportIntervalBinding(doneButton,
                                                                                fromDateBack, fromDateForward, toDateBack,
                                                                                toDateForward, customInterval, customItem,
                                                                                lifetimeItem, fourteenDays, thirtyDays, sevenDays,
                                                                                fromDateText, premiumLifetime, toDateText);
                                                                        // Drawn once before the listeners are attached, so
                                                                        // the views show the starting range.
                                                                        updateDisplay();

                                                                        binding.tv7Days.setOnClickListener(new ExportIntervalClickListener(this, 1));
                                                                        binding.tv14Days.setOnClickListener(new ExportIntervalClickListener(this, 5));
                                                                        binding.tv30Days.setOnClickListener(new ExportIntervalClickListener(this, 6));
                                                                        binding.rlLifetime.setOnClickListener(new ExportIntervalClickListener(this, 0));
                                                                        binding.rlCustomItem.setOnClickListener(new ExportIntervalClickListener(this, 7));

                                                                        binding.ivFromDateBack.setOnClickListener(new ExportIntervalDateClickListener(this, 1));
                                                                        binding.ivFromDateForward.setOnClickListener(new ExportIntervalDateClickListener(this, 2));
                                                                        binding.ivToDateBack.setOnClickListener(new ExportIntervalDateClickListener(this, 3));
                                                                        binding.ivToDateForward.setOnClickListener(new ExportIntervalDateClickListener(this, 0));
                                                                        binding.tvFromDate.setOnClickListener(new ExportIntervalClickListener(this, 2));
                                                                        binding.tvToDate.setOnClickListener(new ExportIntervalClickListener(this, 3));
                                                                        // updateDisplay disables this button for a reversed
                                                                        // range, and a disabled view gets no clicks, so such
                                                                        // a range cannot be confirmed.
                                                                        binding.btnDone.setOnClickListener(new ExportIntervalClickListener(this, 4));
                                                                        return;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // Reached only when one of the lookups above found nothing.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void updateDisplay() {
        // Both dates are redrawn on every call, so this can follow any change to fromDate or
        // toDate.
        binding.tvFromDate.setText(DateTimeFormats.formatDate(fromDate));
        binding.tvToDate.setText(DateTimeFormats.formatDate(toDate));
        // Equal dates count as valid because isBefore is strict. A to date one day before the from
        // date turns the from date red and disables done, while equal dates keep done enabled.
        if (toDate.isBefore(fromDate)) {
            AppUtils.setTextColorRes(binding.tvFromDate, R.color.app_red);
            binding.btnDone.setEnabled(false);
            binding.btnDone.setTextColor(
                    binding.tvFromDate.getContext().getColor(R.color.main_text3));
        } else {
            AppUtils.setTextColorRes(binding.tvFromDate, R.color.main_text1);
            binding.btnDone.setEnabled(true);
            binding.btnDone.setTextColor(
                    binding.tvFromDate.getContext().getColor(R.color.app_blue));
        }

        // Each call subscribes again, and AutoDispose ties every subscription to the fragment
        // lifecycle. A premium user hides the lifetime premium tag, while false or null shows it.
        observeIsPremiumActive().observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(isPremium -> binding.tvPremiumLifetime.setVisibility(
                        Boolean.TRUE.equals(isPremium) ? View.GONE : View.VISIBLE));
    }

    /**
     * The label id is returned with the range so the export screen can show both together; the id
     * is passed through as given.
     */
    public final void returnResult(int dateLabelId, LocalDate fromDate, LocalDate toDate) {
        // Navigating up before setting the result still works, because FragmentManager keeps a
        // result until a listener for its key is started.
        findNavController().navigateUp();
        Bundle bundle = new Bundle();
        // These key names are the ones ExportDataFragment reads for the export interval.
        bundle.putString("KEY_FROM_DATE", fromDate.toString());
        bundle.putString("KEY_TO_DATE", toDate.toString());
        bundle.putInt("KEY_DATE_LABEL_ID", dateLabelId);
        // The result goes to the parent fragment manager, the same manager on which
        // ExportDataFragment registers its listener.
        getParentFragmentManager().setFragmentResult("RESULT_EXPORT_INTERVAL", bundle);
    }

    public final void showDatePicker(LocalDate initDate, DatePickerDialog.OnDateSetListener listener) {
        // Joda months run from 1 to 12 while DatePickerDialog expects 0 to 11, so the month is
        // reduced by one; for example, March, month 3, is passed as 2.
        DatePickerDialog dialog = new DatePickerDialog(binding.tv7Days.getContext(),
                R.style.Boosted_DatePickerDialog,
                listener, initDate.getYear(),
                initDate.getMonthOfYear() - 1, initDate.getDayOfMonth());
        dialog.show();
    }

}
