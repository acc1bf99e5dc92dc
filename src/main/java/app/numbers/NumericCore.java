/*
 * Empty abstract class between NumericSupport and AnalyticsResultListener.
 */
package app.numbers;

public abstract class NumericCore extends AnalyticsResultListener {
}
