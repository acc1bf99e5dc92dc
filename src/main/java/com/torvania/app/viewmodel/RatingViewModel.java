/*
 * Keeps the rating repository passed in at construction as a final field and adds no other state
 * or methods.
 */
package com.torvania.app.viewmodel;

import androidx.lifecycle.ViewModel;

import rating.RatingRepository;

public class RatingViewModel extends ViewModel {

    public final RatingRepository ratingRepository;

    public RatingViewModel(RatingRepository ratingRepository) {
        this.ratingRepository = ratingRepository;
    }
}
