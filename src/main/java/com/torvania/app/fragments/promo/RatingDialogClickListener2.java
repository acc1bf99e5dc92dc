/*
 * Handles the rating dialog's buttons: variant 0 submits and any other variant just dismisses. A
 * submit stores the selected rating in preferences and logs a rating event with the rating and the
 * typed feedback. A rating of 5 then opens the app's store listing. Any lower rating fades the
 * dialog into a thank-you message and closes it after a delay.
 */
package com.torvania.app.fragments.promo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.torvania.app.viewmodel.UseCaseViewModel;

import analytics.AnalyticsEvent;
import analytics.AnalyticsTrackerImpl;
import app.ui.navigation.DebouncedClickListener;
import app.storage.PreferenceKeys;
import usecase.UseCase;

public final class RatingDialogClickListener2 implements DebouncedClickListener {

  public final int variant;
  public final GpRatingDialogFragment fragment;

  public RatingDialogClickListener2(GpRatingDialogFragment fragment, int variant) {
    this.variant = variant;
    this.fragment = fragment;
  }

  @Override
  public final void onSingleClick(View v) {
    switch (variant) {
      case 0:
        RatingDialogClickListener(v);
        break;
      default:
        fragment.dismiss();
    }
  }

  private void RatingDialogClickListener(View v) {
    UseCaseViewModel viewModel = fragment.viewModel;
    // The rating is read once here for storage and logging, and the branch below reads
    // selectedRating again from the fragment.
    int rating = fragment.selectedRating;
    String feedback =
        ((AppCompatEditText) fragment.binding.textDescriptionEt).getText().toString();
    UseCase useCase = viewModel.useCase;
    // Stored before the branch, so the rating is saved whether the user goes on to the store or to
    // the thank-you message.
    useCase.preferences.set(PreferenceKeys.userRating, rating);
    AnalyticsTrackerImpl tracker = (AnalyticsTrackerImpl) useCase.analyticsTracker;
    Bundle bundle = new Bundle();
    // The rating and the feedback text go under the parameter names that AnalyticsEvent returns
    // for indices 6 and 7.
    bundle.putInt(AnalyticsEvent.paramName(6), rating);
    bundle.putString(AnalyticsEvent.paramName(7), feedback);
    tracker.logEvent(AnalyticsEvent.USER_RATING, bundle);
    // A top rating sends the user to the store listing
    if (fragment.selectedRating == 5) {
      // The dialog is dismissed before the store is opened, so it is not left showing when the
      // user comes back.
      fragment.dismiss();
      // The market: scheme is tried first; if no installed app handles it,
      // ActivityNotFoundException leads to the same listing as an https web page.
      try {
        fragment.startActivity(new Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=com.torvania.app")));
      } catch (ActivityNotFoundException anfe) {
        fragment.startActivity(new Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=com.torvania.app")));
      }
    } else {
      ((TextView) fragment.binding.tvThankYou).setAlpha(0);
      // The content, the rating button and the close button fade out over 300 ms. The thank-you
      // text, just made transparent, fades in over the next 300 ms once its start delay ends.
      fragment.binding.dialogContent.animate().alpha(0).setDuration(300);
      fragment.binding.ratingBtn.animate().alpha(0).setDuration(300);
      ((TextView) fragment.binding.closeBtn).animate().alpha(0).setDuration(300);
      ((TextView) fragment.binding.tvThankYou).animate().alpha(1).setDuration(300)
          .setStartDelay(300);
      // The fades end at 600 ms, so the thank-you text shows for about a second before
      // the dialog closes.
      new Handler().postDelayed(fragment::dismiss, 1600);
    }
  }
}
