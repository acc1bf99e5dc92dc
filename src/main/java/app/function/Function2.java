/*
 * Two-argument function type: invoke combines a T1 and a T2 into an R.
 */
package app.function;

import app.util.lang.FunctionType;

public interface Function2<T1, T2, R> extends FunctionType {

    R invoke(T1 p1, T2 p2);

}
