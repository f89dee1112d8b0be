/*
 * Adds requestFusion, which takes an int and returns an int, to BaseQueue.
 */
package app.queue;

public interface FusionQueue extends BaseQueue {

	int requestFusion(int url);
}
