/*
 * Minimal queue contract: offer adds, poll removes, plus clear and isEmpty.
 */
package app.queue;

public interface SimpleQueue {

    void clear();

    boolean isEmpty();

    boolean offer(Object obj);

    Object poll();

}
