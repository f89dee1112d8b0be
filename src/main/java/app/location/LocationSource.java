/*
 * Base for a start/stop location provider whose listener field receives its results.
 */
package app.location;

public abstract class LocationSource {
    public LocationSourceListener listener;

    public abstract void stop();

    public abstract void start();
}
