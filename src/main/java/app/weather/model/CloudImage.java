package app.weather.model;

/** One satellite (cloud map) picture: its address, the provider's date text and that time in ms. */
public final class CloudImage {
    public final String url;
    public final String date;
    public final long time;

    public CloudImage(String url, String date, long time) {
        this.url = url;
        this.date = date;
        this.time = time;
    }
}
