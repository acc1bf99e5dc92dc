/*
 * The three theme choices: dark, light or automatic.
 */
package app.model;

public enum ThemeMode {
    DARK, LIGHT, AUTO
}
