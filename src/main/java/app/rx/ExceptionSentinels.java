/*
 * Holds the TERMINATED sentinel that ResultCollector.onError compares its error slot against.
 */
package app.rx;

public abstract class ExceptionSentinels {

    public static final androidx.concurrent.futures.c_2 TERMINATED =
            new androidx.concurrent.futures.c_2("No further exceptions", 2);
}
