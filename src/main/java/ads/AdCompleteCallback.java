/*
 * Single-method callback that showAdThenRun runs, either at once or after an ad closes.
 */
package ads;

public interface AdCompleteCallback {
    void onComplete();
}
