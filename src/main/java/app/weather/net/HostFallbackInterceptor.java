/*
 * An OkHttp interceptor that sends every request to one of two fixed hosts, chosen by useResHost,
 * while keeping the original path and query. If the system property "weather.server" parses as a
 * URL, its scheme, host and port take precedence over both. Each non-successful response or I/O
 * error is passed to recordFailure, which decides when to switch hosts for later requests.
 */
package app.weather.net;

import android.util.Log;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class HostFallbackInterceptor implements Interceptor {

    public boolean useResHost = false;
    public int failureCount = 0;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        OkHttpClient client = HoroscopeNetwork.INSTANCE.getHttpClient();

        String base = useResHost ? "https://assets.kkxunforecast.example/" : "https://api.kkxunforecast.example/";
        base = base.replace("kkxun", "");

        Request original = chain.request();

        Request.Builder rb = original.newBuilder();
        HttpUrl.Builder builder = original.url().newBuilder();
        builder.scheme("https");
        String cleanBase = base.replace("https://", "")
                .replace("http://", "")
                .replace("/", "");
        builder.host(cleanBase);

        rb.url(builder.build());
        // The stand-in's setting (system property "weather.server") wins over both hosts.
        HttpUrl standIn = HttpUrl.parse(System.getProperty("weather.server", ""));
        if (standIn != null) rb.url(builder.scheme(standIn.scheme()).host(standIn.host()).port(standIn.port()).build());
        Request newRequest = rb.build();

        try {
            Response response = chain.proceed(newRequest);
            // Responses outside 2xx are still returned to the caller but count as failures.
            if (!response.isSuccessful()) {
                recordFailure();
            }
            return response;
        } catch (IOException e) {
            recordFailure();
            // The original exception stays as the cause, behind a "Network Error: " prefix.
            throw new IOException("Network Error: " + e.getMessage(), e);
        }
    }

    /**
     * The first failure only raises the count; every later failure flips the host, since the count
     * never resets. So failure 2 switches to the second host, failure 3 switches back, and so on.
     */
    public void recordFailure() {
        if (failureCount < 1) {
            failureCount = failureCount + 1;
        } else {
            Log.i("kwb-tag", "changeBackup OriBackup = " + useResHost);
            useResHost = !useResHost;
        }
    }
}
