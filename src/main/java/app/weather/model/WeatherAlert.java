package app.weather.model;

/**
 * One weather alert of a city. type is the city id, time the time the data was fetched; start and
 * end are the alert's period in ms, with the provider's own texts of them.
 */
public final class WeatherAlert {
    public final int type;
    public final long time;
    public final String key;
    public final String title;
    public final String area;
    public final long start;
    public final String startText;
    public final long end;
    public final String endText;
    public final int priority;
    public final int color;
    public final String source;
    public final String summary;
    public final String text;
    public final String lastAction;

    public WeatherAlert(int type, long time, String key, String title, String area, long start, String startText,
                        long end, String endText, int priority, int color, String source, String summary,
                        String text, String lastAction) {
        this.type = type;
        this.time = time;
        this.key = key;
        this.title = title;
        this.area = area;
        this.start = start;
        this.startText = startText;
        this.end = end;
        this.endText = endText;
        this.priority = priority;
        this.color = color;
        this.source = source;
        this.summary = summary;
        this.text = text;
        this.lastAction = lastAction;
    }
}
