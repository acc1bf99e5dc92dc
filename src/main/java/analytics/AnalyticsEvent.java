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

    /**
     * The name of an event parameter: 1 the entity type, 4 the source, 6 the rating, 7 the
     * feedback, 8 whether it succeeded.
     */
    public static String paramName(int param) {
        switch (param) {
            case 1:
                return "type";
            case 4:
                return "source";
            case 6:
                return "rating";
            case 7:
                return "feedback";
            case 8:
                return "success";
            default:
                return "param_" + param;
        }
    }
}
