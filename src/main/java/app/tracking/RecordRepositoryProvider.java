package app.tracking;

/**
 * What the graph hands out for the time records; TrackingController is the one implementation,
 * and callers cast to it.
 */
public interface RecordRepositoryProvider {
}
