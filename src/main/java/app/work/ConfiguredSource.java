package app.work;

import app.callbacks.WorkConfiguration;

/**
 * Source defined by an actual {@link WorkConfiguration}.
 */
public final class ConfiguredSource extends SchedulingSource {
    public final WorkConfiguration configuration;

    public ConfiguredSource(WorkConfiguration configuration) {
        // The configuration is stored as given; null is not rejected.
        this.configuration = configuration;
    }
}
