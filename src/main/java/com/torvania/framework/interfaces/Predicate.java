/*
 * Answers true or false for one value of type T.
 */
package com.torvania.framework.interfaces;

public interface Predicate<T> {
    boolean test(T value);
}
