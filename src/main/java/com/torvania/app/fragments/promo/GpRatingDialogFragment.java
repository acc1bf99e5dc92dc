/*
 * Shows a five-star rating dialog. onViewCreated looks up each required child view and throws if
 * one is absent, then builds the binding and the ordered star list and wires the click listeners.
 * updateRating is where the stars, the feedback field and the rate button are redrawn from a star
 * count, and it stores that count in selectedRating. onSaveInstanceState writes selectedRating
 * out, and onViewCreated reads it back after recreation. On dismissal, a stored rating of zero or
 * below is replaced with -1 and an analytics event is logged, and the dismissal time is stored
 * either way.
 */
package com.torvania.app.fragments.promo;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import analytics.AnalyticsEvent;
import analytics.AnalyticsTrackerImpl;
import binding.FragmentDialogGpRatingBinding;
import com.torvania.app.R;
import com.torvania.app.viewmodel.UseCaseViewModel;
import app.storage.PreferenceKeys;
import app.data.ViewFinder;

import java.util.ArrayList;

/**
 * Dialog asking the user to rate the app with stars.
 */
public class GpRatingDialogFragment extends Hilt_GpRatingDialogFragment {

    /**
     * Bundle key for selectedRating; onSaveInstanceState writes it and onViewCreated reads it
     * back.
     */
    private static final String KEY_SELECTED_RATING = "KEY_SELECTED_RATING";

    /**
     * Assigned in onCreate; onDismiss reaches local storage and the analytics tracker through it
     * without a null check, so it must be set before the dialog can be dismissed.
     */
    public UseCaseViewModel viewModel;

    /**
     * Current star count from 0 to 5, where 0 means no star chosen; it changes through
     * updateRating or by restoring saved state.
     */
    public int selectedRating;
    public FragmentDialogGpRatingBinding binding;
    /**
     * Star views in display order, index 0 being the first star; updateRating depends on this
     * order to fill stars from the left, and each index is handed to that star's click listener.
     */
    public ArrayList<ImageView> starViews;

    @Override
    public final int getLayout() {
        return R.layout.fragment_dialog_gp_rating;
    }

    @Override
    public final void initInsets(View root) {
        // we do not need insets
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AlertDialogCustom);
        // The view model is fetched before any view exists, so onDismiss can use it whenever the
        // dialog closes.
        viewModel = getViewModel(UseCaseViewModel.class);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // missingId is moved to each ID just before it is looked up. If any lookup returns null,
        // control falls out of the nesting and the exception at the end names exactly that view.
        int missingId = R.id.et_rating_improve;
        AppCompatEditText textDescriptionEt =
                (AppCompatEditText) ViewFinder.findChildViewById(R.id.et_rating_improve, view);
        if (textDescriptionEt != null) {
            missingId = R.id.iv_rating_arrow;
            // The arrow, the stars container and the two description texts are only checked for
            // presence and are not passed to the binding.
            if ((ImageView) ViewFinder.findChildViewById(R.id.iv_rating_arrow, view) != null) {
                missingId = R.id.iv_star1;
                ImageView ivStar1 = (ImageView) ViewFinder.findChildViewById(R.id.iv_star1, view);
                if (ivStar1 != null) {
                    missingId = R.id.iv_star2;
                    ImageView ivStar2 = (ImageView) ViewFinder.findChildViewById(R.id.iv_star2, view);
                    if (ivStar2 != null) {
                        missingId = R.id.iv_star3;
                        ImageView ivStar3 = (ImageView) ViewFinder.findChildViewById(R.id.iv_star3, view);
                        if (ivStar3 != null) {
                            missingId = R.id.iv_star4;
                            ImageView ivStar4 = (ImageView) ViewFinder.findChildViewById(R.id.iv_star4, view);
                            if (ivStar4 != null) {
                                missingId = R.id.iv_star5;
                                ImageView ivStar5 = (ImageView) ViewFinder.findChildViewById(R.id.iv_star5, view);
                                if (ivStar5 != null) {
                                    missingId = R.id.ll_stars_container;
                                    if ((LinearLayout) ViewFinder.findChildViewById(R.id.ll_stars_container, view)
                                            != null) {
                                        missingId = R.id.rl_dialog_content;
                                        RelativeLayout dialogContent =
                                                (RelativeLayout) ViewFinder.findChildViewById(R.id.rl_dialog_content, view);
                                        if (dialogContent != null) {
                                            missingId = R.id.tv_rate_btn;
                                            TextView ratingBtn =
                                                    (TextView) ViewFinder.findChildViewById(R.id.tv_rate_btn, view);
                                            if (ratingBtn != null) {
                                                missingId = R.id.tv_rate_close_btn;
                                                TextView closeBtn =
                                                        (TextView) ViewFinder.findChildViewById(R.id.tv_rate_close_btn, view);
                                                if (closeBtn != null) {
                                                    missingId = R.id.tv_rating_description;
                                                    if ((TextView) ViewFinder.findChildViewById(R.id.tv_rating_description,
                                                            view) != null) {
                                                        missingId = R.id.tv_rating_description2;
                                                        if ((TextView) ViewFinder.findChildViewById(
                                                                R.id.tv_rating_description2, view) != null) {
                                                            missingId = R.id.tv_thank_you;
                                                            TextView tvThankYou = (TextView) ViewFinder
                                                                    .findChildViewById(R.id.tv_thank_you, view);
                                                            if (tvThankYou != null) {
                                                                RelativeLayout rootLayout = (RelativeLayout) view;
                                                                // The binding takes the found views in a fixed
                                                                // order: feedback field, five stars, content
                                                                // container, rate button, close button, then the
                                                                // thank-you text.
                                                                binding = new FragmentDialogGpRatingBinding(
                                                                        textDescriptionEt, ivStar1, ivStar2, ivStar3,
                                                                        ivStar4, ivStar5, dialogContent, ratingBtn,
                                                                        closeBtn, tvThankYou);

                                                                // On first creation there is no saved state and
                                                                // selectedRating keeps its default of 0. After
                                                                // recreation the saved count is restored, falling
                                                                // back to 0 if the key is absent.
                                                                if (savedInstanceState != null)
                                                                    selectedRating = savedInstanceState
                                                                            .getInt(KEY_SELECTED_RATING, 0);

                                                                starViews = new ArrayList<>();
                                                                starViews.add(binding.ivStar1);
                                                                starViews.add(binding.ivStar2);
                                                                starViews.add(binding.ivStar3);
                                                                starViews.add((ImageView) binding.ivStar4);
                                                                starViews.add((ImageView) binding.ivStar5);
                                                                if (selectedRating == 0) { // nothing selected yet
                                                                    ((AppCompatEditText) binding.textDescriptionEt)
                                                                            .setVisibility(View.GONE);
                                                                    // The rate button starts disabled; only updateRating
                                                                    // with a positive count turns it on. With a restored
                                                                    // nonzero rating this block is skipped, so the
                                                                    // field, button and thank-you text are not reset
                                                                    // here.
                                                                    binding.ratingBtn.setEnabled(false);
                                                                    ((TextView) binding.tvThankYou).setAlpha(0);
                                                                }
                                                                // Draws the stars for the current count; for
                                                                // example, a restored 3 fills the first three stars
                                                                // and shows the feedback field.
                                                                updateRating(selectedRating);
                                                                // Each listener receives this fragment and the
                                                                // star's zero-based index i.
                                                                for (int i = 0; i < starViews.size(); i++) {
                                                                    starViews.get(i).setOnClickListener(
                                                                            new RatingDialogClickListener(this, i));
                                                                }

                                                                // One listener class serves both buttons, told apart
                                                                // by the second argument: 0 for the rate button, 1
                                                                // for the close button.
                                                                binding.ratingBtn.setOnClickListener(
                                                                        new RatingDialogClickListener2(this, 0));
                                                                ((TextView) binding.closeBtn).setOnClickListener(
                                                                        new RatingDialogClickListener2(this, 1));
                                                                // Returning here skips the throw below, which is
                                                                // reached only when a lookup failed.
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
        // getResourceName turns the missing ID into its resource name for the exception text.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * updates the rating based on selected star
     *
     * @param rating the number of selected stars (0-5), 0 if the user did not select any
     */
    public final void updateRating(int rating) {
        // a selection enables the rate button
        if (rating > 0)
            binding.ratingBtn.setEnabled(true);
        // A count of 0 never disables the button here; only onViewCreated does that, so calling
        // updateRating(0) after a selection leaves it enabled.
        selectedRating = rating;
        // Star i is filled when i is below the count. For a count of 3, indices 0 to 2 get the
        // filled icon and indices 3 and 4 the outline, while 0 outlines all five. After the loop
        // the feedback field is shown only for counts 1 to 4 and hidden for 0 and for a full 5.
        for (int i = 0; i < starViews.size(); i++) {
            if (i <= rating - 1) {
                starViews.get(i).setImageResource(R.drawable.ic_star_black_24dp);
            } else {
                starViews.get(i).setImageResource(R.drawable.ic_star_border_black_24dp);
            }
        }
        ((AppCompatEditText) binding.textDescriptionEt)
                .setVisibility(selectedRating > 0 && selectedRating < 5 ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Only a stored rating of zero or less enters this branch, so a positive rating saved
        // elsewhere is left as it is and no event is logged for it.
        if (viewModel.useCase.localStorage.get(PreferenceKeys.userRating) <= 0) {
            // no rating given yet
            viewModel.useCase.localStorage.set(PreferenceKeys.userRating, -1);
            // dismissed without giving star rating deemed bad rating
            AnalyticsTrackerImpl tracker = (AnalyticsTrackerImpl) viewModel.useCase.analyticsTracker;
            // The event carries -1 under parameter 6 and a null string under parameter 7, matching
            // the -1 just stored.
            Bundle params = new Bundle();
            params.putInt(AnalyticsEvent.paramName(6), -1);
            params.putString(AnalyticsEvent.paramName(7), null);
            tracker.logEvent(AnalyticsEvent.USER_RATING, params);
        }
        // The timestamp is written on every dismissal, rated or not, as milliseconds since the
        // epoch.
        viewModel.useCase.localStorage.set(PreferenceKeys.userRatingTimestamp, System.currentTimeMillis());

        // The base dismissal handling runs only after both storage writes.
        super.onDismiss(dialog);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saving the count lets onViewCreated redraw the same stars after recreation.
        outState.putInt(KEY_SELECTED_RATING, selectedRating);
        super.onSaveInstanceState(outState);
    }
}
