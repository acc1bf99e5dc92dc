/*
 * Stand-in for autodispose-androidx-lifecycle's provider (that artifact is not served here). It
 * turns an androidx Lifecycle into an AutoDispose scope: subscriptions end at the event that
 * corresponds to the one during which they were made (created -> destroyed, started -> stopped,
 * resumed -> paused).
 */
package autodispose2.androidx.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import autodispose2.lifecycle.CorrespondingEventsFunction;
import autodispose2.lifecycle.LifecycleEndedException;
import autodispose2.lifecycle.LifecycleScopeProvider;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

public final class AndroidLifecycleScopeProvider implements LifecycleScopeProvider<Lifecycle.Event> {

    private static final CorrespondingEventsFunction<Lifecycle.Event> DEFAULT_EVENTS = event -> {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                return Lifecycle.Event.ON_DESTROY;
            case ON_START:
            case ON_PAUSE:
                return Lifecycle.Event.ON_STOP;
            case ON_RESUME:
                return Lifecycle.Event.ON_PAUSE;
            default:
                throw new LifecycleEndedException("Lifecycle has ended! Last event was " + event);
        }
    };

    private final BehaviorSubject<Lifecycle.Event> events = BehaviorSubject.create();

    /** The event that ends every subscription, or null to end at the corresponding event. */
    private Lifecycle.Event untilEvent;

    private AndroidLifecycleScopeProvider(Lifecycle lifecycle) {
        Lifecycle.State state = lifecycle.getCurrentState();
        if (state == Lifecycle.State.INITIALIZED) {
            events.onNext(Lifecycle.Event.ON_ANY);
        } else if (state == Lifecycle.State.CREATED) {
            events.onNext(Lifecycle.Event.ON_CREATE);
        } else if (state == Lifecycle.State.STARTED) {
            events.onNext(Lifecycle.Event.ON_START);
        } else if (state == Lifecycle.State.RESUMED) {
            events.onNext(Lifecycle.Event.ON_RESUME);
        } else {
            events.onNext(Lifecycle.Event.ON_DESTROY);
        }
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> events.onNext(event));
    }

    public static AndroidLifecycleScopeProvider from(LifecycleOwner owner) {
        return new AndroidLifecycleScopeProvider(owner.getLifecycle());
    }

    /** Subscriptions made through this scope end at untilEvent, whatever event they began in. */
    public static AndroidLifecycleScopeProvider from(Lifecycle lifecycle, Lifecycle.Event untilEvent) {
        AndroidLifecycleScopeProvider provider = new AndroidLifecycleScopeProvider(lifecycle);
        provider.untilEvent = untilEvent;
        return provider;
    }

    @Override
    public Observable<Lifecycle.Event> lifecycle() {
        return events.hide();
    }

    @Override
    public CorrespondingEventsFunction<Lifecycle.Event> correspondingEvents() {
        if (untilEvent != null) {
            Lifecycle.Event until = untilEvent;
            return event -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    throw new LifecycleEndedException("Lifecycle has ended! Last event was " + event);
                }
                return until;
            };
        }
        return event -> event == Lifecycle.Event.ON_ANY
                ? Lifecycle.Event.ON_DESTROY : DEFAULT_EVENTS.apply(event);
    }

    @Override
    public Lifecycle.Event peekLifecycle() {
        return events.getValue();
    }
}
