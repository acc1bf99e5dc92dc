/*
 * Main timeline screen: it lists TimelineViewModel's pages in a RecyclerView or shows an empty
 * layout, and supplies a floating bottom bar to the host. onAttach builds the adapters and
 * onCreate fetches five view models. onViewCreated finds and binds the views by hand, wires the
 * adapter, offer and fragment-result callbacks to listener kinds, and observes the timeline pages.
 * onStart subscribes to the premium and offer streams.
 */
package com.torvania.app.fragments.timeline;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.e0_2;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvania.app.R;
import com.torvania.app.components.views.actionbars.DefaultActionBar;
import com.torvania.app.components.views.containers.RecyclerViewContainer;
import com.torvania.app.viewmodel.RecordViewModel;
import com.torvania.app.viewmodel.TaskDetailViewModel2;
import com.torvania.app.viewmodel.TimelineViewModel;
import com.torvania.app.viewmodel.TimerViewModel;
import com.torvania.app.viewmodel.offer.SaleOfferViewModel;
import com.torvania.framework.localstorage.LocalStorage;

import java.util.Collections;

import javax.inject.Inject;

import androidx.paging.PagedList;
import app.adapters.timeline.OffersAdapter;
import app.adapters.timeline.TimelineAdapter2;
import app.model.TimerSnapshot;
import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import dagger.hilt.android.AndroidEntryPoint;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import app.ui.navigation.BottomBarViews;
import app.data.ViewFinder;
import app.views.FloatingBottomBar;

@AndroidEntryPoint
public class TimelineFragment extends Hilt_TimelineFragment implements BottomBarViews {

    public final e0_2 bindingDelegate = new e0_2(this);

    /** The action bar, set with the binding in onViewCreated. */
    public DefaultActionBar actionBar;

    /**
     * Created in onViewCreated from the three views found there and null before that, so
     * showEntries can only run after binding is set.
     */
    public e0_2 binding;
    public TimelineViewModel timelineViewModel;
    public RecordViewModel recordViewModel;
    public TaskDetailViewModel2 taskDetailViewModel;
    public TimerViewModel timerViewModel;
    public SaleOfferViewModel saleOfferViewModel;
    /**
     * Set by getPrimaryView. getSecondaryView returns the same field, so it yields null if it is
     * called first.
     */
    public FloatingBottomBar bottomBar;

    public OffersAdapter offersAdapter;
    public TimelineAdapter2 timelineAdapter;
    public ConcatAdapter concatAdapter;

    @Inject public LocalStorage localStorage;

    @Override
    public View getPrimaryView() {
        Context context = requireContext();
        bottomBar = new FloatingBottomBar(context);
        bottomBar.getFloatingBottomButton().setColor(R.color.app_blue);
        bottomBar.getFloatingBottomButton().setText(R.string.projects);
        bottomBar.getFloatingBottomButton().setIcon(R.drawable.ic_select_track_24dp);
        bottomBar.setRightIcon(R.drawable.ic_crown_24dp);
        // Kind 3 handles the crown icon, and kind 1 handles the floating Projects button.
        bottomBar.setRightIconClickListener(new TimelineClickListener(this, 3));
        bottomBar.getFloatingBottomButton().setOnClickListener(
                new TimelineClickListener(this, 1));
        return bottomBar;
    }

    @Override
    public View getSecondaryView() {return bottomBar;}

    @Override
    public int getFragmentId() {
        return R.id.timeline;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_timeline;
    }

    public void showEntries(PagedList<TimerSnapshot> entryList) {
        // Null counts as empty, which covers a restore before the LiveData holds a value.
        if(entryList == null || entryList.isEmpty()) {
            ((LinearLayout) this.binding.b).setVisibility(View.VISIBLE);
            ((RecyclerViewContainer) this.binding.c).setVisibility(View.GONE);
        } else {
            ((LinearLayout) this.binding.b).setVisibility(View.GONE);
            ((RecyclerViewContainer) this.binding.c).setVisibility(View.VISIBLE);
            this.timelineAdapter.submitList(entryList);
            this.offersAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // With isolation off, the child adapters share view type ids and one view pool, so their
        // type ids must not clash.
        ConcatAdapter.Config config = new ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build();

        this.offersAdapter = new OffersAdapter();
        // Starts empty so that the offers adapter has a non-null list before any offer arrives.
        this.offersAdapter.items = Collections.emptyList();
        this.timelineAdapter = new TimelineAdapter2(getContext());
        this.concatAdapter = new ConcatAdapter(
                config,
                new RecyclerView.Adapter[]{this.timelineAdapter}
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timelineViewModel = getViewModel(TimelineViewModel.class);
        recordViewModel = getViewModel(RecordViewModel.class);
        taskDetailViewModel = getViewModel(TaskDetailViewModel2.class);
        timerViewModel = getViewModel(TimerViewModel.class);
        saleOfferViewModel = getViewModel(SaleOfferViewModel.class);
    }

    @Override
    public void onStart() {
        super.onStart();

        // This runs on every onStart. Each subscription is disposed at the matching stop, and
        // results are delivered on the main thread. Listener kind 0 handles premium state and kind
        // 1 the offer status.
        observeIsPremiumActive().observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new TimelineFragmentListener(this, 0));

        ((Observable<Object>) saleOfferViewModel.dataSource.getOffer()).observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new TimelineFragmentListener(this, 1));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // missingId always names the next view to look up, so the exception below reports the
        // first one not found. For example, if the action bar exists but ll_empty_timeline does
        // not, the message names ll_empty_timeline.
        int missingId = R.id.ab_action_bar;
        DefaultActionBar actionBar = (DefaultActionBar) ViewFinder.findChildViewById(R.id.ab_action_bar, view);
        if (actionBar != null) {
            missingId = R.id.ll_empty_timeline;
            LinearLayout emptyLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_empty_timeline, view);
            if (emptyLayout != null) {
                missingId = R.id.rv_timeline;
                RecyclerView recyclerContainer =
                        (RecyclerViewContainer) ViewFinder.findChildViewById(R.id.rv_timeline, view);
                if (recyclerContainer != null) {
                    RelativeLayout root = (RelativeLayout) view;
                    binding = new e0_2(actionBar, emptyLayout, recyclerContainer);
                    this.actionBar = actionBar;

                    recyclerContainer.setLayoutManager(new LinearLayoutManager(getContext()));

                    ((RecyclerViewContainer) binding.c).setAdapter(this.concatAdapter);
                    ((RecyclerViewContainer) binding.c).setOnReachTopListener((DefaultActionBar) binding.a);

                    // On a fresh start both views stay gone until the first page list arrives. On
                    // recreation the view model's current value is shown at once.
                    if(savedInstanceState == null) {
                        ((LinearLayout) binding.b).setVisibility(View.GONE);
                        ((RecyclerViewContainer) binding.c).setVisibility(View.GONE);
                    }
                    else {
                        showEntries((PagedList) timelineViewModel.getTimelinePages().getValue());
                    }

                    // Offer callbacks use TimelineClickListener kinds 0 and 2.
                    this.offersAdapter.hideListener =
                            new TimelineClickListener(this, 0);
                    this.offersAdapter.actionListener =
                            new TimelineClickListener(this, 2);

                    // Each row action gets its own TimelineFragmentListener kind, 4 to 10, in the
                    // order start, stop, pause, resume, edit, delete and continue.
                    this.timelineAdapter.startListener = new TimelineFragmentListener(this, 4);
                    this.timelineAdapter.stopListener = new TimelineFragmentListener(this, 5);
                    this.timelineAdapter.pauseListener = new TimelineFragmentListener(this, 6);
                    this.timelineAdapter.resumeListener = new TimelineFragmentListener(this, 7);
                    this.timelineAdapter.editListener = new TimelineFragmentListener(this, 8);
                    this.timelineAdapter.deleteListener = new TimelineFragmentListener(this, 9);
                    this.timelineAdapter.continueListener = new TimelineFragmentListener(this, 10);

                    // Kind 2 handles TRACKING_STARTED_KEY, posted by the projects and tasks
                    // listeners, and kind 3 handles RESULT_PROJECT_CREATED. Both are bound to the
                    // view lifecycle.
                    this.getParentFragmentManager().setFragmentResultListener(
                            "TRACKING_STARTED_KEY", this.getViewLifecycleOwner(),
                            new TimelineFragmentListener(this, 2));
                    getParentFragmentManager().setFragmentResultListener(
                            "RESULT_PROJECT_CREATED", this.getViewLifecycleOwner(),
                            new TimelineFragmentListener(this, 3));
                    // Bound to the view lifecycle owner, so each recreated view registers afresh
                    // and the old observer goes with the old view.
                    timelineViewModel.getTimelinePages().observe(getViewLifecycleOwner(),
                            entries -> showEntries((PagedList) entries));
                    return;
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns missingId into a
        // readable resource name.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
