/*
 * Continuation for DatabaseRunner.runInTransaction: when resumed, it stores the delivered value in
 * result and calls that method again with itself as the continuation argument.
 */
package app.data;

import androidx.room.RoomDatabase;

import continuation.Completion;

import coroutine.BaseContinuation;

import androidx.room.util.DBUtil;

public final class SuspendResultHandler extends BaseContinuation
{

	public Object result;
	public z7.l_2 collector;
	public RoomDatabase database;
	public boolean flag;
	public int state;

	public SuspendResultHandler(Completion continuation)
    {
		super(continuation);
	}

	@Override
	public final Object invokeSuspend(Object arg)
    {
		result = arg;
        // Sets only the top bit and keeps the lower bits of state as they were.
        state |= 0x80000000;
		return DatabaseRunner.runInTransaction(null, false, null, this);
	}
}
