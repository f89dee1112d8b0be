package app.queue;

import control.Cancelable;

/**
 * A fusion queue that can also be cancelled.
 */
public interface CompositeFusionQueue extends FusionQueue, Cancelable {

}
