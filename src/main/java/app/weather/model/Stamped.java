/*
 * Exposes a long version stamp for the implementing object.
 */
package app.weather.model;

public interface Stamped {
    long getVersion();
}
