/*
 * Single-method callback that takes one value and returns nothing.
 */
package com.torvania.framework.interfaces;

@FunctionalInterface
public interface Consumer<T> {

    void accept(T result);
}
