/*
 * Joins a FusionQueue with a Reactive Streams Subscription, which adds request and cancel.
 */
package app.queue;

import org.reactivestreams.Subscription;

public interface FusionQueueChannel extends FusionQueue, Subscription {

}
