/*
 * Zero-argument function type tagged as FunctionType, declaring no method itself.
 */
package app.function;

import app.util.lang.FunctionType;

public interface Function0<R> extends FunctionType {

}
