package app.queue;

import upstream.UpstreamHandle;

/**
 * A fusion queue that also serves as an upstream handle.
 */
public interface FusionQueueChannel extends FusionQueue, UpstreamHandle {

}
