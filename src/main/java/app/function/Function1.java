/*
 * Single-argument function type: invoke maps a T1 to an R.
 */
package app.function;

import app.util.lang.FunctionType;

public interface Function1<T1, R> extends FunctionType {

    R invoke(T1 p1);

}
