package analytics;

/**
 * Records what the user does, when the user has agreed to it.
 */
public interface AnalyticsTracker {
}
