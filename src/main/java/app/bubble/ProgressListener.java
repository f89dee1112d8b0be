/*
 * Receives the seek bar's integer progress through two callbacks, a change and an update.
 */
package app.bubble;

public interface ProgressListener {
    void onProgressChanged(int value);
    void onProgressUpdate(int value);
}
