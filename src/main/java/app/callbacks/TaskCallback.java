/*
 * Callback holding an int kind and two untyped slots, target and argument, which each interface
 * method casts to the types its kind expects. Its paths launch a block as a job and install that
 * job's disposable on a completable emitter, and apply billing results to a repository or a
 * customer-care screen. Other paths finish a permission flow by starting tracking, posting a
 * result and navigating up, and submit cancellable work to an executor. The rest forward to
 * remote-config and transport helpers. The caller must pair kind, target and argument correctly
 * for the method that will be invoked, or a ClassCastException follows.
 */
package app.callbacks;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.torvania.app.R;
import com.torvania.app.components.views.containers.ScrollViewContainer;
import com.torvania.app.domain.entity.AuditedEntity;
import com.torvania.app.fragments.project.CreateProjectFragment;
import com.torvania.app.fragments.settings.customercare.CustomerCareFragment;
import com.torvania.app.fragments.timeline.ProjectsFragment;
import com.torvania.app.fragments.timeline.TasksFragment;
import com.torvania.app.viewmodel.reports.MultiKeyComparator;
import com.torvania.billing.BillingClientFacade;
import com.torvania.billing.BillingRepositoryImpl;
import com.torvania.billing.domain.model.BillingDataResult;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import coroutines.DetachedScope;
import coroutines.JobHandle;
import coroutines.MainThreadDispatcher;
import app.data.ViewFinder;
import app.util.lang.Unit;
import app.model.ActivityNote;
import app.model.ProjectSettings;
import app.notification.NotificationPermissionHandler;

public final class TaskCallback implements androidx.concurrent.futures.l_2, functions.ResultConsumer,
        NotificationPermissionHandler, SynchronizationGuard.CriticalSection,
        Continuation, functions.Condition, reactive.CompletableProducer {
    /**
     * Every switch uses the same numbers differently: kind 9 expects an Uploader target in execute
     * but a TasksFragment in onPermissionResult.
     */
    public final int kind;
    /**
     * Receiver object whose type depends on kind and method, for example an Executor in c or a
     * ConfigFetchHandler in then for kinds 11 and 12.
     */
    public final Object target;
    /**
     * Second operand; in onPermissionResult it may be null, and then that method does nothing.
     */
    public final Object argument;

    /**
     * Kind, target and argument must agree: kind 3, for example, needs a CreateProjectFragment
     * target and a Bundle.
     */
    public TaskCallback(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override  // reactive.CompletableProducer
    public final void subscribe(operators.CompletableEmitterRef emitter) {
        // subscribe ignores kind: target must be an ExecutionContext and argument the block to
        // run.
        final execution.ExecutionContext parentContext = (execution.ExecutionContext) this.target;
        final lambdas.BinaryFunction block = (lambdas.BinaryFunction) this.argument;
        MainThreadDispatcher dispatcher = coroutines.DispatcherProvider.main;
        // The main dispatcher is combined with the caller's context before the launch, so the job
        // gets both.
        execution.ExecutionContext context = ViewFinder.combine(dispatcher, parentContext);
        jobs.CompletableBody body = new jobs.CompletableBody(block, emitter, null, 11);
        // Starts the job with ATOMIC mode in a detached scope, then wraps the handle twice so it
        // can sit in the emitter's disposable slot.
        JobHandle job = coroutines.Schedulers.launch(DetachedScope.INSTANCE, context, coroutines.StartMode.ATOMIC, body);
        rx.JobDisposable jobDisposable = new rx.JobDisposable(job);
        disposables.DisposableWrapper disposable = new disposables.DisposableWrapper(jobDisposable);
        // Installs the disposable on the emitter, disposing whatever was set before.
        while (true) {
            resources.Releasable current = (resources.Releasable) emitter.get();
            // If the emitter was already disposed, the new disposable is disposed at once and is
            // never installed.
            if (current == disposables.DisposableState.DISPOSED) {
                disposable.dispose();
                return;
            }
            // The compare-and-set succeeds only if the slot still holds the value read. On failure
            // it retries while the slot is unchanged, and re-reads from the top once the slot
            // changes, so a concurrent dispose is still seen.
            do {
                if (emitter.compareAndSet(current, disposable)) {
                    // The previous disposable is disposed after the swap, so only the newest stays
                    // live.
                    if (current != null) {
                        current.dispose();
                    }
                    return;
                }
            }
            while (emitter.get() == current);
        }
    }

    @Override  // functions.ResultConsumer
    public final void accept(Object value) {
        // Kinds 3 and 4 build UI from the delivered value. Every other kind treats the value as a
        // billing response.
        switch (this.kind) {
            // Kind 3: target is a CreateProjectFragment, argument a Bundle, and the delivered
            // value the Boolean passed to handlePremium.
            case 3: {
                ((CreateProjectFragment) this.target).handlePremium(((Bundle) this.argument), ((Boolean) value));
                return;
            }
            case 4: {
                CustomerCareFragment fragment = (CustomerCareFragment) this.target;
                Dialog progressDialog = (ProgressDialog) this.argument;
                BillingDataResult result = (BillingDataResult) value;
                // The progress dialog is cancelled before the result is checked, so it closes on
                // both outcomes.
                progressDialog.cancel();
                // Codes -1, -3 and 2 take the error branch. Any other code, such as 0 or 7, sets
                // the prepared text, a positive chip colour and a long toast.
                if (result.getResponseCode() != -1 && result.getResponseCode() != -3
                        && result.getResponseCode() != 2) {
                    fragment.binding.purchasesStatus.setText(R.string.issue_purchases_prepared);
                    ui.ChipStyle.applyColor(fragment.binding.purchasesStatus, R.color.progress_chip_positive);
                    Toast.makeText(((ScrollViewContainer) fragment.binding.root).getContext(),
                            fragment.getResources().getString(R.string.issue_purchases_prepared), Toast.LENGTH_LONG).show();
                }
                else {
                    fragment.binding.purchasesStatus.setText(R.string.issue_purchases_error);
                    ui.ChipStyle.applyColor(fragment.binding.purchasesStatus, R.color.progress_chip_negative);
                    Toast.makeText(((ScrollViewContainer) fragment.binding.root).getContext(),
                            fragment.getResources().getString(R.string.issue_purchases_error), Toast.LENGTH_LONG).show();
                }
                return;
            }
            default: {
                // Default kinds need a BillingRepositoryImpl target and a String argument, which
                // go to handleBillingResult together with the response.
                BillingRepositoryImpl.handleBillingResult(((BillingRepositoryImpl) this.target), ((String) this.argument), ((playbilling.BillingResponse) value));
                return;
            }
        }
    }

    @Override  // NotificationPermissionHandler
    public final void onPermissionResult() {
        switch (this.kind) {
            case 5: {
                ProjectsFragment fragment = (ProjectsFragment) this.target;
                AuditedEntity project = (ProjectSettings) this.argument;
                // A null project skips tracking, the fragment result and navigation alike.
                if (project != null) {
                    Log.i("TAGGME", "Granted received");
                    fragment.projectTracker.trackProject("projects", project.getId());
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("TRACKING_STARTED_KEY", true);
                    // The bundle carries TRACKING_STARTED_KEY=true and is handed to the parent
                    // fragment manager with that same string as the key, before the screen
                    // navigates up.
                    fragment.getParentFragmentManager().d0(bundle, "TRACKING_STARTED_KEY");
                    fragment.findNavController().navigateUp();
                }
                return;
            }
            default: {
                TasksFragment fragment = (TasksFragment) this.target;
                ActivityNote task = (ActivityNote) this.argument;
                if (task != null) {
                    fragment.taskTracker.trackTask(fragment.projectId, task.id, "tasks");
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("TRACKING_STARTED_KEY", true);
                    fragment.getParentFragmentManager().d0(bundle, "TRACKING_STARTED_KEY");
                    // Unlike the project branch, this one clears trackingPending before navigating
                    // up.
                    fragment.trackingPending = false;
                    fragment.findNavController().navigateUp();
                }
                return;
            }
        }
    }

    @Override  // androidx.concurrent.futures.l_2
    public final Object c(androidx.concurrent.futures.k_2 completer) {
        // Both branches create a fresh flag and a FlagSetter on completer.c, then submit a
        // TimePickerDirections that holds the flag, the completer and the task. They differ in
        // mode (0 or 1), the task type and the returned value.
        switch (this.kind) {
            case 0: {
                Executor executor = (Executor) this.target;
                foreground.ForegroundTask task = (foreground.ForegroundTask) this.argument;
                AtomicBoolean cancelled = new AtomicBoolean(false);
                FlagSetter flagSetter = new FlagSetter(cancelled, 0);
                AnalyticsResultListener listenerExecutor = AnalyticsResultListener.INSTANCE;
                ListenableFuture cancellation = completer.c;

                // completer.c may be null, and then no FlagSetter is registered for this call.
                if (cancellation != null) {
                    cancellation.addListener(flagSetter, listenerExecutor);
                }

                executor.execute(new TimePickerDirections(cancelled, 0, completer, task));
                return "setForegroundAsync";
            }
            default: {
                Executor executor = (Executor) this.target;
                actions.NoArgFunction task = (actions.NoArgFunction) this.argument;
                AtomicBoolean cancelled = new AtomicBoolean(false);
                FlagSetter flagSetter = new FlagSetter(cancelled, 1);
                AnalyticsResultListener listenerExecutor = AnalyticsResultListener.INSTANCE;
                ListenableFuture cancellation = completer.c;

                if (cancellation != null) {
                    cancellation.addListener(flagSetter, listenerExecutor);
                }

                executor.execute(new TimePickerDirections(cancelled, 1, completer, task));
                // Returns Unit.INSTANCE, where kind 0 returns a label string.
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Not an interface override and independent of kind: target must be a String and argument the
     * emitter, both passed with the response to onAcknowledgeResult.
     */
    public void onBillingResult(playbilling.BillingResponse response) {
        BillingClientFacade.onAcknowledgeResult(((String) this.target), ((reactive.SingleResultEmitter) this.argument), response);
    }

    @Override  // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard$CriticalSection
    public final Object execute() {
        // Runs inside the guard's critical section: kind 9 passes an Iterable argument to
        // Uploader.e, and any other kind passes a HashMap to Uploader.h.
        switch (this.kind) {
            case 9: {
                return Uploader.e(((Uploader) this.target), ((Iterable) this.argument));
            }
            default: {
                return Uploader.h(((Uploader) this.target), ((HashMap) this.argument));
            }
        }
    }

    @Override  // functions.Condition
    public final boolean test(Object value) {
        // Ignores kind and passes when the comparator in target ranks value at or after argument;
        // a compare result of 0 counts as a pass.
        return ((MultiKeyComparator) this.target).compare(value, this.argument) >= 0;
    }

    @Override  // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        // Kinds 11 and 12 pass a Date or a HashMap, with the finished task, to ConfigFetchHandler
        // helpers. Any other kind needs a ConfigRealtimeHttpClient target and another Task as
        // argument.
        switch (this.kind) {
            case 11: {
                return ConfigFetchHandler.c(((ConfigFetchHandler) this.target), ((Date) this.argument), task);
            }
            case 12: {
                return ConfigFetchHandler.d(((ConfigFetchHandler) this.target), ((HashMap) this.argument), task);
            }
            default: {
                return ConfigRealtimeHttpClient.a(((ConfigRealtimeHttpClient) this.target), ((Task) this.argument), task);
            }
        }
    }
}
