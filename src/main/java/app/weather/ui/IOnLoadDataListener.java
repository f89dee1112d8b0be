package app.weather.ui;

/**
 * What a weather card is given for the data it shows (the city, in WeatherDataHolder).
 */
public interface IOnLoadDataListener {
}
