package com.torvania.billing;

// Forwards each received result to the emitter and completes it when run.
public final class EmitterCompletionAdapter implements w6.a_2, w6.c_2 {
    public final j7.e_2 emitter;

    public EmitterCompletionAdapter(j7.e_2 emitter) {
        this.emitter = emitter;
    }

    @Override
    public void accept(Object object) {
        // Each accepted object must be a billing result; other types fail the cast.
        this.emitter.d((r3.g_2) object);
    }

    @Override
    public void run() {
        this.emitter.onComplete();
    }
}
