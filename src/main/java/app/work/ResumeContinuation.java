/*
 * Resumes a suspended WorkerCoroutine.doWork call: invokeSuspend keeps the delivered result, then
 * re-enters doWork with the same owner and this continuation.
 */
package app.work;

import coroutines.ContinuationBase;

public final class ResumeContinuation extends ContinuationBase {
    public Object result;
    public final WorkerCoroutine owner;
    public int label;

    public ResumeContinuation(WorkerCoroutine workerCoroutine, ContinuationBase completion) {
        super(completion);
        this.owner = workerCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        this.result = obj;
        // Sets the top bit of label and keeps its lower bits.
        this.label |= 0x80000000;

        return WorkerCoroutine.doWork(this.owner, this);
    }
}
