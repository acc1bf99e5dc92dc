/*
 * Keeps the pager's fragments in step with the page currently shown. The fragment at the current
 * position gets RESUMED and visible menu items, and every other added fragment gets STARTED and
 * hidden menu items. The pass runs only when the fragment manager's P() returns false, the pager
 * is idle and the selection changed or isUpdate forces it. lastSelectedId remembers the last
 * position applied so that repeated calls are skipped. All states are queued on one a_2 built on
 * the manager, and h() is called on it only when its a is non-empty.
 */
package app.ui.pager;

import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.l1_2;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.r0_2;
import androidx.viewpager2.widget.ViewPager2;

import com.torvania.app.fragments.common.GoalPagerAdapter;
import com.torvania.app.fragments.promo.CarouselPageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import observers.PagerLifecycleObserver;
import offers.OfferSelector;
import support.LiveDataObserver;

public final class FragmentSelectionUpdater {
    public final GoalPagerAdapter fragmentOwner;
    public ViewPager2 viewPager;
    public CarouselPageListener promoAdapter;
    public r0_2 dataObserver;
    public PagerLifecycleObserver lifecycleObserver;
    /**
     * Starts at -1, which no pager position can equal, so the first call that gets this far always
     * applies the selection.
     */
    public long lastSelectedId;

    public FragmentSelectionUpdater(GoalPagerAdapter fragmentStateAdapter) {
        this.lastSelectedId = -1;
        this.fragmentOwner = fragmentStateAdapter;
    }

    /**
     * The page RecyclerView's direct parent must be a ViewPager2; any other parent, including
     * null, throws IllegalStateException.
     */
    public static ViewPager2 findViewPager(RecyclerView recyclerView) {
        ViewParent parent = recyclerView.getParent();
        if (parent instanceof ViewPager2) {
            return (ViewPager2) parent;
        } else {
            throw new IllegalStateException("Expected ViewPager2 instance. Got: " + parent);
        }
    }

    /**
     * isUpdate forces the pass even when the current position equals lastSelectedId.
     */
    public final void updateSelectedFragment(boolean isUpdate) {
        GoalPagerAdapter fragmentStateAdapter = this.fragmentOwner;
        ArrayList ids = fragmentStateAdapter.items;
        OfferSelector offerSelector = fragmentStateAdapter.offerSelector;
        LiveDataObserver liveDataObserver = fragmentStateAdapter.fragments;
        l1_2 selectFragmentManager = fragmentStateAdapter.fragmentManager;
        // Scroll state 0 is ViewPager2's idle state, so nothing changes in the middle of a swipe.
        if (!selectFragmentManager.P() && this.viewPager.getScrollState() == 0) {
            // An empty fragment or item collection returns without work, and so does a current
            // item at or past the item count.
            if (liveDataObserver.size() != 0) {
                if (ids.size() != 0) {
                    int currentItemPosition = this.viewPager.getCurrentItem();
                    if (currentItemPosition < ids.size()) {
                        // The pager position is used directly as the fragment key, so position 2
                        // looks up key 2.
                        long selectedFragmentId = (long) currentItemPosition;
                        // Example: with lastSelectedId 2, current item 2 and isUpdate false, the
                        // whole pass is skipped.
                        if (selectedFragmentId != this.lastSelectedId || isUpdate) {
                            Fragment selectedFragment = (Fragment) liveDataObserver.get(selectedFragmentId);
                            // lastSelectedId changes only once the fragment is found and added, so
                            // a missing or not-yet-added fragment leaves it as it was and a later
                            // call tries again.
                            if (selectedFragment != null && selectedFragment.isAdded()) {
                                this.lastSelectedId = selectedFragmentId;
                                selectFragmentManager.getClass();
                                androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(selectFragmentManager);
                                // One list per handled fragment is collected here and checked only
                                // after the transaction has run.
                                ArrayList<List> waitingOffersList = new ArrayList<>();
                                Fragment currentFragment = null;

                                int ix;
                                long _selectedFragmentId;
                                Fragment fragment;
                                // Fragments that are not added are skipped, getting neither a
                                // state nor a menu visibility change.
                                for (ix = 0; ix < liveDataObserver.size(); ++ix) {
                                    _selectedFragmentId = liveDataObserver.keyAt(ix);
                                    fragment = (Fragment) liveDataObserver.valueAt(ix);
                                    if (fragment.isAdded()) {
                                        if (_selectedFragmentId != this.lastSelectedId) {
                                            fragmentTransaction.k(fragment, Lifecycle.State.STARTED);
                                            offerSelector.getClass();
                                            ArrayList pendingOffers = new ArrayList<>();
                                            Iterator listenerIterator = ((CopyOnWriteArrayList) offerSelector.listeners).iterator();
                                            // Any registered listener ends in a ClassCastException
                                            if (listenerIterator.hasNext()) {
                                                listenerIterator.next().getClass();
                                                throw new ClassCastException();
                                            }
                                            waitingOffersList.add(pendingOffers);
                                        } else {
                                            currentFragment = fragment;
                                        }

                                        // Menu items show only on the fragment stored under the
                                        // selected key.
                                        fragment.setMenuVisibility(_selectedFragmentId == this.lastSelectedId);
                                    }
                                }

                                // The selected fragment is handled after the loop, so its RESUMED
                                // entry follows every STARTED entry in the transaction.
                                if (currentFragment != null) {
                                    fragmentTransaction.k(currentFragment, Lifecycle.State.RESUMED);
                                    offerSelector.getClass();
                                    ArrayList pendingOffers = new ArrayList<>();
                                    Iterator listenerIterator = ((CopyOnWriteArrayList) offerSelector.listeners).iterator();
                                    // Any registered listener ends in a ClassCastException
                                    if (listenerIterator.hasNext()) {
                                        listenerIterator.next().getClass();
                                        throw new ClassCastException();
                                    }
                                    waitingOffersList.add(pendingOffers);
                                }

                                if (!fragmentTransaction.a.isEmpty()) {
                                    fragmentTransaction.h();

                                    // Reversing puts the selected fragment's list, added last,
                                    // first in line; each list was created empty and nothing adds
                                    // to it, so assertEmpty receives empty lists.
                                    Collections.reverse(waitingOffersList);
                                    for (List waitingOffers : waitingOffersList) {
                                        offerSelector.getClass();
                                        OfferSelector.assertEmpty(waitingOffers);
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
