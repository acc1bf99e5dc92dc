/*
 * Keeps the state of a suspended call that x2_2.b runs. It holds the call's saved locals, an
 * integer state label and the last resumed result. On resume it records the result, flags the
 * state and passes itself back to x2_2.b with its owner.
 */
package encoding.writer;

import androidx.recyclerview.widget.x2_2;
import continuation.BaseContinuation;
import continuation.Resumable;
import coroutine.SuspendContext;

import java.util.LinkedHashMap;

public final class SuspendStateMachine extends BaseContinuation {

    public final x2_2 owner;
    /**
     * Holds the value from the most recent resume, set before x2_2.b is re-entered.
     */
    public Object result;
    /**
     * Low bits carry the saved label; the high bit is set on each resume.
     */
    public int state;
    public x2_2 receiver;
    public LinkedHashMap entries;
    public SuspendContext context;
    public String key;

    public SuspendStateMachine(x2_2 owner, Resumable continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        result = value;
        // flag the re-entry in the high bit of the state
        state |= -0x80000000;
        // Whatever x2_2.b returns is returned to the resuming caller unchanged.
        return x2_2.b(owner, null, this);
    }
}
