/*
 * Passes every item downstream and then tests it with the predicate. The first item that passes is
 * still delivered; then the upstream is disposed and the stream completes. If the predicate
 * throws, the upstream is disposed and the error is reported downstream. The done flag blocks any
 * delivery after that.
 */
package reactive.operators;

import androidx.room.p0_2;
import disposal.HandleValidator;
import disposables.Handle;
import functions.Condition;
import rx.EditorActionListener;
import app.data.AppUtils;

public final class FilterObserver implements EditorActionListener, Handle {

    public final EditorActionListener downstream;
    public final Condition predicate;
    public Handle upstream;
    /**
     * Once true, onNext ignores items, onComplete does nothing, and onError sends errors to p0_2.S
     * instead of downstream.
     */
    public boolean done;

    public FilterObserver(EditorActionListener actual, Condition predicate) {
        this.downstream = actual;
        this.predicate = predicate;
    }

    @Override
    public final void dispose() {
        upstream.dispose();
    }

    @Override
    public final void onSubscribe(Handle d) {
        // The handle is stored, and this observer passed downstream as its handle, only when
        // HandleValidator.validate accepts the pair.
        if (HandleValidator.validate(this.upstream, d)) {
            this.upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public final void onNext(Object t) {
        if (done) {
            return;
        }
        EditorActionListener a = this.downstream;
        // Delivered before the test, so the matching item is the last one the downstream sees.
        a.onNext(t);

        boolean b;
        try {
            b = predicate.test(t);
        } catch (Throwable th) {
            AppUtils.rethrowIfFatal(th);
            // Upstream is disposed before onError, so no further items arrive while the error is
            // reported.
            upstream.dispose();
            onError(th);
            return;
        }

        if (!b) {
            return;
        }
        // done is set first, so a late onComplete or onError from upstream is not forwarded again.
        done = true;
        upstream.dispose();
        a.onComplete();
    }

    @Override
    public final void onComplete() {
        if (!done) {
            done = true;
            downstream.onComplete();
        }
    }

    @Override
    public final void onError(Throwable th) {
        if (!done) {
            done = true;
            downstream.onError(th);
        } else {
            p0_2.S(th);
        }
    }
}
