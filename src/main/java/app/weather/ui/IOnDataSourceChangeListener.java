package app.weather.ui;

/**
 * Told by DataSourceWithWeatherInfoLayout when the user picks a data source: the page it was
 * picked on and the source's name.
 */
public interface IOnDataSourceChangeListener {
    void onDataSourceChanged(int page, String dataSource);
}
