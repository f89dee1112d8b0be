/*
 * Declares the basic queue operations: poll, an emptiness test, offer and clear.
 */
package app.queue;

public interface BaseQueue {

	Object poll();

	boolean isEmpty();

	boolean offer(Object url);

	void clear();
}
