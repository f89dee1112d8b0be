/*
 * Contract for timed data that reports its timestamp and whether it is stale.
 */
package app.weather.model;

public interface Expirable {
    boolean isExpired();

    long getTime();
}
