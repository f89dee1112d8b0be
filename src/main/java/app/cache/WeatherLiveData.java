/*
 * Holds a single static MutableLiveData shared across the whole process.
 */
package app.cache;

import androidx.lifecycle.MutableLiveData;

public abstract class WeatherLiveData {
    public static final MutableLiveData updateEvent = new MutableLiveData();

}
