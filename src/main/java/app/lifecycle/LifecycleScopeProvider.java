/*
 * Turns a Lifecycle into a scope object. createScope seeds the lifecycle's EventSubject with an
 * event matching the current state, reads it back and passes it through the converter. The result
 * drives a SourceAdapter, SourceMapper and ScopedSource chain built on the shared
 * SourceSubscription. A LifecycleEndedException from the converter propagates, and any other
 * converter error comes back as a PremiumStatusValue instead of a scope.
 */
package app.lifecycle;

import app.callbacks.TaskCallback;

import app.data.AppUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import autodispose2.lifecycle.LifecycleEndedException;
import autodispose2.lifecycle.LifecycleNotStartedException;

import app.values.PremiumStatusValue;

import com.torvania.app.viewmodel.reports.MultiKeyComparator;

import app.converters.Converter;
import app.converters.Converters;

import app.subjects.EventSubject;

import reactive.operators.ScopedSource;
import reactive.operators.SourceAdapter;
import reactive.operators.SourceMapper;
import reactive.operators.SourceSubscription;

import app.functions.LifecycleFunction;
import app.functions.ResultHandler;

public final class LifecycleScopeProvider {

    /**
     * Holds the Lifecycle as its source and the EventSubject as its payload; createScope casts
     * both back.
     */
    public final SourceSubscription lifecycleState;
    public final Converter converter;

    /**
     * One instance is shared as the converter by every provider made through forLifecycle.
     */
    public static final com.google.firebase.crashlytics.internal.send.a_2 sharedAdapter =
            new com.google.firebase.crashlytics.internal.send.a_2(16);

    public LifecycleScopeProvider(Lifecycle lifecycle, Converter converter) {
        lifecycleState = new SourceSubscription(lifecycle);
        this.converter = converter;
    }

    public static LifecycleScopeProvider forLifecycle(LifecycleOwner owner) {
        Lifecycle lifecycle = owner.getLifecycle();
        return new LifecycleScopeProvider(lifecycle, sharedAdapter);
    }

    public final AppUtils createScope() {
        SourceSubscription source = lifecycleState;
        Lifecycle lifecycle = (Lifecycle) source.source;
        EventSubject lifecycleSubject = (EventSubject) source.payload;

        // Emit the event that corresponds to the current lifecycle state
        Lifecycle.Event event;
        // Cases follow the ordinal of the registry's c field: 1 gives ON_CREATE, 2 gives ON_START,
        // 3 and 4 both give ON_RESUME, and 0 or any other value gives ON_DESTROY.
        switch (((LifecycleRegistry) lifecycle).c.ordinal()) {
            case 1:
                event = Lifecycle.Event.ON_CREATE;
                break;
            case 2:
                event = Lifecycle.Event.ON_START;
                break;
            case 3:
            case 4:
                event = Lifecycle.Event.ON_RESUME;
                break;
            default:
                event = Lifecycle.Event.ON_DESTROY;
        }
        lifecycleSubject.onNext(event);

        event = (Lifecycle.Event) lifecycleSubject.getValue();

        LifecycleFunction converter = this.converter;

        // Thrown when the subject still holds no event after seeding.
        if (event == null) {
            throw new LifecycleNotStartedException();
        }

        Object apply;
        try {
            apply = converter.apply(event);
        } catch (Exception error) {
            // Only the lifecycle-ended case escapes as an exception; other converter failures are
            // returned wrapped, so the caller gets a value rather than a throw.
            if (error instanceof LifecycleEndedException) {
                throw (LifecycleEndedException) error;
            } else {
                return new PremiumStatusValue(error, 1);
            }
        }

        // A Comparable result is paired with Converters.comparator inside a TaskCallback; any
        // other result goes to the c_2 handler as is.
        MultiKeyComparator comparator0 = apply instanceof Comparable ? Converters.comparator : null;
        ResultHandler handler = comparator0 != null ? new TaskCallback(14, comparator0, apply) :
                new com.google.firebase.functions.c_2(apply, 9);
        SourceAdapter cachingSource = new SourceAdapter(source, 2);
        SourceMapper scopedSource = new SourceMapper(cachingSource, handler, 1);
        return new ScopedSource(scopedSource);
    }
}
