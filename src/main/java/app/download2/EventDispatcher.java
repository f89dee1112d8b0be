/*
 * A Runnable that carries one download event, a theme name plus an event code, to every registered
 * DownloadListener. DownloadManager posts instances to the main handler, so run() normally
 * executes on the main thread. run() picks the callback by code: 0 complete, 1 start, 2 cancel, 3
 * paused, 4 verified, 5 verify failed. Any other code only logs the name to Crashlytics.
 */
package app.download2;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Iterator;

public final class EventDispatcher implements Runnable {
    /**
     * The byte argument is not stored; only the name and type are kept.
     */
    public EventDispatcher(String name, int type, byte b) {
        this.eventType = type;
        this.name = name;
    }

    /**
     * Builds a type-4 event, so run() calls onVerified; the type argument is not stored.
     */
    public EventDispatcher(String name, int type) {
        this.eventType = 4;
        this.name = name;
    }

    @Override
    public void run() {
        switch (eventType) {
            case 0:
                // Callbacks run while the set's monitor is held. A listener that adds or removes
                // listeners from inside its callback changes the HashSet mid-iteration, and its
                // iterator then throws ConcurrentModificationException.
                synchronized (DownloadManager.listeners) {
                    Iterator it = DownloadManager.listeners.iterator();
                    while (it.hasNext()) {
                        ((DownloadListener) it.next()).onComplete(name);
                    }
                }
                break;
            case 1:
                synchronized (DownloadManager.listeners) {
                    Iterator it = DownloadManager.listeners.iterator();
                    while (it.hasNext()) {
                        ((DownloadListener) it.next()).onStart(name);
                    }
                }
                break;
            case 2:
                synchronized (DownloadManager.listeners) {
                    Iterator it2 = DownloadManager.listeners.iterator();
                    while (it2.hasNext()) {
                        ((DownloadListener) it2.next()).onCancel(name);
                    }
                }
                break;
            case 3:
                synchronized (DownloadManager.listeners) {
                    Iterator it3 = DownloadManager.listeners.iterator();
                    while (it3.hasNext()) {
                        ((DownloadListener) it3.next()).onPaused(name);
                    }
                }
                break;
            case 4:
                synchronized (DownloadManager.listeners) {
                    Iterator it4 = DownloadManager.listeners.iterator();
                    while (it4.hasNext()) {
                        ((DownloadListener) it4.next()).onVerified(name);
                    }
                }
                break;
            case 5:
                synchronized (DownloadManager.listeners) {
                    Iterator<DownloadListener> it5 = DownloadManager.listeners.iterator();
                    while (it5.hasNext()) {
                        ((DownloadListener) it5.next()).onVerifyFailed(name);
                    }
                }
                break;
            default:
                // Unknown codes notify no listener; only the theme name is recorded in the
                // Crashlytics log.
                FirebaseCrashlytics.getInstance().log(name);
                break;
        }
    }

    public final String name;
    public final int eventType;
}
