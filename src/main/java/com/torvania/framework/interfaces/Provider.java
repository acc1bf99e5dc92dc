/*
 * Supplies a value of type T on demand, taking no input.
 */
package com.torvania.framework.interfaces;

public interface Provider<T> {
    T provide();
}
