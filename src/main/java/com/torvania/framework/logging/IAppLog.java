/*
 * Supplies the tag string that AppLogger sends to Android Log and to observers.
 */
package com.torvania.framework.logging;

public interface IAppLog {

    String getTag();

}
