package app.startup;

import android.content.Context;

import java.util.List;

/**
 * A component created at startup after the initializers it depends on.
 */
public interface Initializer<T> {

    /**
     * Creates the initialized object.
     */
    T create(Context context);

    /**
     * Return a list of dependencies.
     */
    List<Class<? extends Initializer<?>>> dependencies();
}
