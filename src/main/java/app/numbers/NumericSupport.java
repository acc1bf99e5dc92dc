/*
 * Empty abstract class that passes NumericCore's members on to NumberValidator.
 */
package app.numbers;

public abstract class NumericSupport extends NumericCore {
}
