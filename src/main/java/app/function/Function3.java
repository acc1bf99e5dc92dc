/*
 * Three-argument function type: invoke maps T1, T2 and T3 to an R.
 */
package app.function;

import app.util.lang.FunctionType;

public interface Function3<T1, T2, T3, R> extends FunctionType {

    R invoke(T1 p1, T2 p2, T3 p3);

}
