package app.navigation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Navigator name, kept at runtime.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface NavigatorName {
    /**
     * Runtime retention lets this name be read through reflection.
     */
    String value();
}
