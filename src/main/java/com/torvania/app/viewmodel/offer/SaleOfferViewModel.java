/*
 * Hilt-created view model that records dismissed offers in local storage. addDismissedOffer reads
 * the stored array of hash strings, merges in the offer's hash and writes the whole array back
 * under the same preference key.
 */
package com.torvania.app.viewmodel.offer;

import androidx.lifecycle.ViewModel;

import app.billing.OfferProvider;
import app.storage.PreferenceKeys;
import app.timeline.Interval;
import com.torvania.framework.localstorage.LocalStorage;

import dagger.hilt.android.lifecycle.HiltViewModel;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

@HiltViewModel
public class SaleOfferViewModel extends ViewModel {

    public final OfferProvider dataSource;
    public final LocalStorage localStorage;

    @Inject
    public SaleOfferViewModel(
            OfferProvider dataSource,
            LocalStorage localStorage
    ) {
        this.dataSource = dataSource;
        this.localStorage = localStorage;
    }

    public final void addDismissedOffer(Interval offer) {
        List<String> dismissedOffersHashes = Arrays.asList(
                localStorage.get(PreferenceKeys.offersVisitedHash));
        // The set drops duplicates, whether already present in storage or added again: stored
        // {"17","17","5"} plus an offer hashing to 5 writes back two entries.
        Set<String> dismissedOffersHashesSet = new HashSet<>(dismissedOffersHashes);
        // The hash is stored as a decimal string, so a hash of -42 becomes "-42".
        dismissedOffersHashesSet.add(Integer.valueOf(offer.hashCode()).toString());
        // HashSet keeps no order, so the written array may list hashes in a different order from
        // the one read.
        localStorage.set(PreferenceKeys.offersVisitedHash,
                dismissedOffersHashesSet.toArray(new String[0]));
    }
}
