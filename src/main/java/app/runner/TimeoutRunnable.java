package app.runner;

import app.location.LocationSource;
import app.location.LocationSourceListener;
import app.location.MultiProviderLocator;

/**
 * The timeout posted by the location sources. Kind 27 ends a MultiProviderLocator round: every
 * provider that has not reported counts as failed and the round is closed with what is cached.
 * Kinds 28 (fused) and 29 (platform provider) stop their source and report it as failed; the
 * sources also post it at once when they cannot locate at all.
 */
public final class TimeoutRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public TimeoutRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 27: {
                MultiProviderLocator locator = (MultiProviderLocator) target;
                synchronized (locator) {
                    for (Object provider : locator.providers) {
                        if (!locator.lastLocations.containsKey(provider)) {
                            locator.failedProviders.add(provider);
                        }
                    }
                }
                MultiProviderLocator.deliverLocation(locator);
                break;
            }
            default: {
                LocationSource source = (LocationSource) target;
                source.stop();
                LocationSourceListener listener = source.listener;
                if (listener != null) {
                    listener.onSourceFailed(source);
                }
            }
        }
    }
}
