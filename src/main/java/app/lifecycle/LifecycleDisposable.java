/*
 * Feeds androidx Lifecycle events into two event subjects until it is disposed. While the flag is
 * unset, each event goes to lifecycleSubject, except a repeated ON_CREATE, and then to
 * stateSubject. dispose sets the flag once and passes this observer to the lifecycle's b method.
 * It does so directly on the main thread, or through a scheduled DisposeRunnable otherwise.
 */
package app.lifecycle;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.callbacks.DisposeRunnable;

import app.errors.ExceptionHelper;

import app.schedulers.Schedulers;

import app.observers.EditorActionListener;

import app.disposables.Disposable;

import app.subjects.EventSubject;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LifecycleDisposable implements LifecycleObserver, Disposable {

    public final Lifecycle lifecycle;
    public final EditorActionListener stateSubject;
    public final EventSubject lifecycleSubject;
    /**
     * Guards both dispose, which acts only on the false-to-true change, and onStateChange, which
     * drops events once the flag is set.
     */
    public final AtomicBoolean disposed;

    public LifecycleDisposable(Lifecycle lifecycle, EditorActionListener stateSubject, EventSubject lifecycleSubject) {
        this.disposed = new AtomicBoolean();
        this.lifecycle = lifecycle;
        this.stateSubject = stateSubject;
        this.lifecycleSubject = lifecycleSubject;
    }

    @Override
    public final void dispose() {
        if (disposed.compareAndSet(false, true)) {
            Looper looper;
            Looper mainLooper;
            try {
                looper = Looper.myLooper();
                mainLooper = Looper.getMainLooper();
            } catch (Throwable error) {
                throw ExceptionHelper.propagate(error);
            }
            // A thread without a looper gets null from myLooper, which never equals the main
            // looper, so it takes the scheduled path.
            boolean onMain = looper == mainLooper;
            if (onMain) {
                lifecycle.b(this);
            } else {
                Schedulers.instance().schedule(new DisposeRunnable(this, 18));
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    public void onStateChange(LifecycleOwner owner, Lifecycle.Event event) {
        if (!disposed.get()) {
            Lifecycle.Event mostRecentEvent = Lifecycle.Event.ON_CREATE;
            EventSubject observable = this.lifecycleSubject;
            // Skips only an ON_CREATE arriving while the subject already holds ON_CREATE; any
            // other event is forwarded.
            if (!((event == mostRecentEvent) && observable.getValue() == event)) {
                observable.onNext(event);
            }
            this.stateSubject.onNext(event);
        }
    }
}
