/*
 * Adapts either a PrintStream or a PrintWriter to the Preconditions print call, picking the target
 * by mode.
 */
package io;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Serializable;

import app.data.Preconditions;

public final class PrintingAppendable extends Preconditions {
    public final int mode;
    /**
     * Must be a PrintStream when mode is 0 and a PrintWriter otherwise, or print2 throws
     * ClassCastException.
     */
    public final Object output;

    public PrintingAppendable(Object outputStream, int mode) {
        this.mode = mode;
        this.output = outputStream;
    }

    @Override
    public final Preconditions print2(Serializable p0) {
        // Mode 0 writes to a PrintStream, any other mode to a PrintWriter
        switch (this.mode) {
            case 0 -> ((PrintStream) this.output).print(p0);
            default -> ((PrintWriter) this.output).print(p0);
        }
        // Returns itself so calls can be chained.
        return this;
    }
}
