package analytics;

/**
 * The events the app reports through AnalyticsTrackerImpl.logEvent, with the names of their
 * parameters.
 */
public enum AnalyticsEvent {
    TRACKING_STARTED("tracking_started"),
    TRACKING_STOPPED("tracking_stopped"),
    ENTITY_CREATED("entity_created"),
    EXPORT("export"),
    USER_RATING("user_rating");

    public final String eventName;

    AnalyticsEvent(String eventName) {
        this.eventName = eventName;
    }

    /** The key of an event parameter, made from its number alone. */
    public static String paramName(int param) {
        return "param_" + param;
    }
}
