/*
 * Single-method source that hands out an Upstream through provide.
 */
package app.queue;

import app.stream.Upstream;

public interface ValueProvider {

    Upstream provide();
}
