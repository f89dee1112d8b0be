/*
 * Combines a FusionQueue with RxJava's Disposable, so the queue can also be disposed.
 */
package app.queue;

import io.reactivex.rxjava3.disposables.Disposable;

public interface CompositeFusionQueue extends FusionQueue, Disposable {

}
