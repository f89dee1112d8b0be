package app.weather.net;

import android.util.Log;

import java.io.IOException;

import ug.a0_2;
import ug.b0_2;
import ug.h0_2;
import ug.q_2;
import ug.s_2;
import ug.y_2;
import zg.f_2;

/**
 * Rewrites each request onto one of two hosts and switches host after repeated failures.
 */
public final class HostFallbackInterceptor implements s_2 {

    public boolean useResHost = false;
    public int failureCount = 0;

    @Override
    public h0_2 a(f_2 chain) throws IOException {
        y_2 client = HoroscopeNetwork.httpClient;

        String base = useResHost ? "https://assets.kkxunforecast.example/" : "https://api.kkxunforecast.example/";
        // Stripping the marker leaves the real host name, so the hostnames above never reach the
        // wire as written.
        base = base.replace("kkxun", "");

        b0_2 original = chain.f;

        a0_2 rb = original.a();
        q_2 builder = original.b.f();
        builder.e("https");
        // Only the bare host remains, so the original request path and query survive.
        String cleanBase = base.replace("https://", "")
                .replace("http://", "")
                .replace("/", "");
        builder.c(cleanBase);

        rb.a = builder.a();
        b0_2 newRequest = rb.a();

        try {
            h0_2 response = chain.b(newRequest);
            // A completed but unsuccessful response counts as a failure, the same as an I/O error.
            if (!response.c()) {
                recordFailure();
            }
            return response;
        } catch (IOException e) {
            recordFailure();
            throw new IOException("Network Error: " + e.getMessage(), e);
        }
    }

    public void recordFailure() {
        // The first failure only counts; every later failure flips the host and never resets the
        // count, so after two failures each further failure toggles hosts.
        if (failureCount < 1) {
            failureCount = failureCount + 1;
        } else {
            Log.i("kwb-tag", "changeBackup OriBackup = " + useResHost);
            useResHost = !useResHost;
        }
    }
}
