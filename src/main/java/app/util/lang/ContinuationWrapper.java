/*
 * Minimal Kotlin Continuation with an empty coroutine context; when resumed it clears its
 * continuation reference and stores the raw result, either the value or Kotlin's failure wrapper,
 * in a public field for the caller to read.
 */
package app.util.lang;

import encoding.writer.WriterFunction;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ContinuationWrapper implements Continuation {

    public Continuation continuation;
    public Object result;
    public WriterFunction delegate;

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object result) {
        this.continuation = null;
        this.result = result;
    }
}
