/*
 * Holds the state for a suspending call. invokeSuspend stores the resumed result, sets the sign
 * bit of label, and re-enters target.execute with this object so the function can continue from
 * its saved state.
 */
package coroutines;

import continuation.BaseContinuation;

public final class SuspendingCallback extends BaseContinuation {
    public SuspendingFunction capturedTarget;
    public final SuspendingFunction target;
    public int label;
    public Object result;

    public SuspendingCallback(SuspendingFunction target2, BaseContinuation continuation) {
        super(continuation);
        this.target = target2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.target.execute(null, this);
    }
}
