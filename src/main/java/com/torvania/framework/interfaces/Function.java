/*
 * Maps one input of type T to a result of type R.
 */
package com.torvania.framework.interfaces;

public interface Function<T, R> {
    R apply(T object);
}
