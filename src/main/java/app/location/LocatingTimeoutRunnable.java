/*
 * Ends a locating run for its ReverseGeocodeRunnable. Mode 0 sets status 4 and any other mode sets
 * status 3. Both then stop and drop the shared MultiProviderLocator and release the geocode task,
 * unless the owner was cancelled first.
 */
package app.location;

public final class LocatingTimeoutRunnable implements Runnable{
    public final int mode;
    public final ReverseGeocodeRunnable owner;

    // 轻量包装 Runnable，用于在 WeatherLocator 状态机里派发不同收口动作。
    public LocatingTimeoutRunnable(ReverseGeocodeRunnable owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Only the status value differs between the branches. ReverseGeocodeRunnable uses mode 0
        // for its no-result task and mode 1 for its result task.
        switch(this.mode) {
            case 0:
                if (!this.owner.cancelled) {
                    WeatherLocator.setStatus(4);
                    if (WeatherLocator.locator != null) {
                        WeatherLocator.locator.stopAll();
                        WeatherLocator.locator = null;
                    }

                    WeatherLocator.releaseGeocodeTask();
                }
                break;
            default:
                if (!this.owner.cancelled) {
                    WeatherLocator.setStatus(3);
                    if (WeatherLocator.locator != null) {
                        WeatherLocator.locator.stopAll();
                        WeatherLocator.locator = null;
                    }

                    WeatherLocator.releaseGeocodeTask();
                }
        }

    }
}
