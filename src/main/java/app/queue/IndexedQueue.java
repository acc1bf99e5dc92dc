/*
 * Queue contract combining SimpleQueue operations with Releasable and adding a size count.
 */
package app.queue;

import app.resource.Releasable;

public interface IndexedQueue extends Releasable, SimpleQueue {

    int size();
}
