/*
 * Discovers startup components from a metadata Bundle and creates each one once, after its
 * dependencies, caching the results in a process-wide singleton. getInstance builds the single
 * instance lazily with double-checked locking. discoverAndInitialize collects each metadata key
 * whose value equals the androidx_startup string and whose class implements Initializer, then runs
 * doInitialize on each one. doInitialize recurses depth-first through dependencies(), uses the
 * initializing set to detect cycles, and returns a result already held in mInitialized instead of
 * creating it again.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.StartupException;

import app.tracing.TracingUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Manager that handles all Initializer discovery and initialization.
 */
public final class AppInitializer {

    /**
     * volatile so the unlocked first check in getInstance sees a fully constructed instance.
     */
    public static volatile AppInitializer sInstance;

    public static final Object sLock = new Object();

    /**
     * Holds the application context, so an Activity passed in is not kept by the singleton.
     */
    public final Context mContext;

    public final HashSet<Class<? extends Initializer<?>>> mDiscovered;
    /**
     * Maps each Initializer class to the object its create returned, and gets an entry only after
     * create succeeds.
     */
    public final HashMap<Class<?>, Object> mInitialized;

    public AppInitializer(Context context) {
        mContext = context.getApplicationContext();
        mDiscovered = new HashSet<>();
        mInitialized = new HashMap<>();
    }

    /**
     * Returns the shared {@link AppInitializer}, creating it on first use.
     *
     * @param context The context.
     * @return The instance of {@link AppInitializer}.
     */
    public static AppInitializer getInstance(Context context) {
        // Only the first caller's context is used; later calls return the existing instance
        // whatever context they pass.
        if (sInstance == null) {
            synchronized (sLock) {
                if (sInstance == null) {
                    sInstance = new AppInitializer(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Discovers the {@link Initializer}s listed in the metadata and initializes them
     * together with their dependencies.
     */
    public void discoverAndInitialize(Bundle metadataBundle) {
        String startupProviderName = mContext.getString(StartupStrings.androidx_startup);
        // A null bundle does nothing, so no discovery and no initialization happen.
        if (metadataBundle != null) {
            try {
                Class<Initializer> initializerClass = Initializer.class;
                for (String key : metadataBundle.keySet()) {
                    String value = metadataBundle.getString(key, null);
                    // Keys are treated as class names, and only entries whose value matches the
                    // startup string count; all other metadata entries are skipped.
                    if (startupProviderName.equals(value)) {
                        // A listed class that cannot be loaded stops discovery with a
                        // StartupException wrapping the ClassNotFoundException.
                        Class<?> clazz = Class.forName(key);
                        if (initializerClass.isAssignableFrom(clazz)) {
                            @SuppressWarnings("unchecked")
                            Class<? extends Initializer<?>> component = (Class<? extends Initializer<?>>) clazz;
                            mDiscovered.add(component);
                        }
                    }
                }
                // One initializing set is shared across the loop, and after each successful
                // doInitialize it is empty again because each class removes itself.
                HashSet<Class<?>> initializing = new HashSet<>();
                for (Class<? extends Initializer<?>> component : mDiscovered) {
                    doInitialize(component, initializing);
                }
            } catch (ClassNotFoundException exception) {
                throw new StartupException(exception);
            }
        }
    }

    public Object doInitialize(
            Class<? extends Initializer<?>> component,
            HashSet<Class<?>> initializing
    ) {
        HashMap<Class<?>, Object> initialized = mInitialized;
        boolean tracing = TracingUtils.isEnabled();
        Object result;
        try {
            if (tracing) {
                Trace.beginSection(TracingUtils.toSectionName(component.getSimpleName()));
            }
            // Finding a class already on the current dependency path, as when A depends on B and B
            // depends on A, throws instead of recursing forever; when this is reached through a
            // dependency, the caller's inner catch wraps it in a StartupException.
            if (initializing.contains(component)) {
                String message = String.format(
                        "Cannot initialize %s. Cycle detected.", component.getName()
                );
                throw new IllegalStateException(message);
            }

            if (!initialized.containsKey(component)) {
                // Marked before its dependencies are created, so any dependency path that leads
                // back here is seen as a cycle.
                initializing.add(component);

                try {
                    // Needs a no-argument constructor; any failure from construction,
                    // dependencies() or create is wrapped in a StartupException.
                    Initializer<?> instance =
                            component.getDeclaredConstructor().newInstance();
                    List<Class<? extends Initializer<?>>> dependencies =
                            instance.dependencies();

                    if (!dependencies.isEmpty()) {
                        for (Class<? extends Initializer<?>> dependency : dependencies) {
                            // Dependencies that are already created are skipped, and their results
                            // are not handed to create, which receives only the context.
                            if (!initialized.containsKey(dependency)) {
                                doInitialize(dependency, initializing);
                            }
                        }
                    }
                    result = instance.create(mContext);
                    // Removed on success, so a later component that shares this dependency finds
                    // it in mInitialized and not as a cycle.
                    initializing.remove(component);
                    initialized.put(component, result);
                } catch (Throwable throwable) {
                    throw new StartupException(throwable);
                }
            } else {
                // A repeat request returns the cached result without creating a new instance.
                result = initialized.get(component);
            }
        } finally {
            Trace.endSection();
        }

        return result;
    }
}
