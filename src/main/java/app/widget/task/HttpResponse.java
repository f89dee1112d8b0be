package app.widget.task;

import java.net.HttpURLConnection;

/**
 * The open GET connection that AppUtils.openGetConnection hands to its caller.
 */
public final class HttpResponse {
    public final HttpURLConnection connection;

    public HttpResponse(HttpURLConnection connection) {
        this.connection = connection;
    }
}
