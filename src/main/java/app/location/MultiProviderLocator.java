/*
 * Runs four location sources at once and picks one result: GPS, the fused provider, network and
 * passive, all sharing one CallbackAdapter listener. start clears the per-run caches, arms a 4 s
 * overall timeout and starts every source. deliverLocation then decides, under the locator's lock,
 * whether enough is known to finish. Each finishing path calls stopAll before posting a
 * DispatchTask, and stopAll clears running, so later deliverLocation calls in the same run do
 * nothing.
 */
package app.location;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import app.task.DispatchTask;

import app.runner.TimeoutRunnable;

import fenvaro.lib.weather.weather_data.DataConstants;

import app.widget.task.CallbackAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public final class MultiProviderLocator extends LocationSource {
    public static final int DEFAULT_STATE = 0;
    /**
     * Order matters: index 0 is the primary source whose result is preferred, and every fallback
     * scan walks this list front to back.
     */
    public final ArrayList providers = new ArrayList();

    // 按 provider 缓存每个来源最近一次返回的定位结果。
    public final HashMap lastLocations = new HashMap();

    // 记录已经明确失败或超时的 provider，用于最终兜底返回结果。
    public final HashSet failedProviders = new HashSet();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean running = false;
    /**
     * Set from start until the primary source is known to have failed; while it is set, results
     * from other sources are held back.
     */
    public boolean awaitingPrimary = false;
    public final TimeoutRunnable timeoutTask = new TimeoutRunnable(this, 27);

    /**
     * Checks three cases in order: the primary source has a location; every source has either a
     * location or a failure; the run is still open. Example: GPS failed, fused has a fix, network
     * and passive are pending, so 1+1 < 4. awaitingPrimary becomes false and the fused fix is
     * delivered.
     */
    public static void deliverLocation(MultiProviderLocator locator) {
        synchronized(locator) {
            if (locator.running) {
                LocationSource primarySource = (LocationSource)locator.providers.get(0);
                Location primaryLocation = (Location)locator.lastLocations.get(primarySource);
                Iterator iterator;
                LocationSource source;
                Location candidate;
                if (primaryLocation != null) {
                    // 主 provider 已成功，直接以它的结果收口。
                    locator.stopAll();
                    locator.handler.post(new DispatchTask(locator, 2, primaryLocation, primarySource));
                } else if (locator.lastLocations.size() + locator.failedProviders.size() >= locator.providers.size()) {
                    // 所有 provider 都已有结论，优先返回仍留在缓存中的结果，否则以空结果收口。
                    if (!locator.lastLocations.isEmpty()) {
                        iterator = locator.providers.iterator();
                        do {
                            if (!iterator.hasNext()) {
                                // Reached only if no listed source has a cached location, which
                                // leaves the run open.
                                return;
                            }

                            source = (LocationSource)iterator.next();
                            candidate = (Location)locator.lastLocations.get(source);
                        } while(candidate == null);

                        locator.stopAll();
                        locator.handler.post(new DispatchTask(locator, 2, candidate, source));
                    } else {
                        locator.stopAll();
                        locator.handler.post(new DispatchTask(locator, 2, (Location)null, (LocationSource)null));
                    }
                } else {
                    if (locator.awaitingPrimary) {
                        // 主 provider 已失败时，不再单等它的结果。
                        locator.awaitingPrimary = !locator.failedProviders.contains(primarySource);
                    }

                    // 不再等待主 provider 时，按 provider 顺序返回第一个已有的结果。
                    if (locator.awaitingPrimary || locator.lastLocations.size() <= 0) {
                        // While the primary is still awaited, or nothing has arrived yet, the run
                        // waits for later results or the overall timeout.
                        return;
                    }

                    iterator = locator.providers.iterator();

                    do {
                        if (!iterator.hasNext()) {
                            return;
                        }

                        source = (LocationSource)iterator.next();
                        candidate = (Location)locator.lastLocations.get(source);
                    } while(candidate == null);

                    locator.stopAll();
                    locator.handler.post(new DispatchTask(locator, 2, candidate, source));
                }
            }
        }
    }

    public MultiProviderLocator() {
        this.providers.add(new SdkLocationSource("gps"));
        int config = DataConstants.configValue;
        this.providers.add(new FusedLocationSource());
        this.providers.add(new SdkLocationSource("network"));
        this.providers.add(new SdkLocationSource("passive"));
        // One listener instance is shared by all four sources, so it is the single entry point for
        // their results.
        CallbackAdapter listener = new CallbackAdapter(this, 29);
        Iterator iterator = this.providers.iterator();

        while(iterator.hasNext()) {
            LocationSource source = (LocationSource)iterator.next();
            source.listener = listener;
        }

    }

    @Override
    public final void stop() {
        this.stopAll();
    }

    @Override
    public final void start() {
        if (!this.running) {
            this.running = true;
            // Results and failures from an earlier run are cleared, so the settled count starts at
            // zero.
            this.lastLocations.clear();
            this.failedProviders.clear();
            this.awaitingPrimary = true;
            // 多源总超时用于兜底收口，避免个别 provider 长时间不返回。
            this.handler.removeCallbacks(this.timeoutTask);
            int config = DataConstants.configValue;
            this.handler.postDelayed(this.timeoutTask, 4000);
            for (LocationSource provider : (ArrayList<LocationSource>) this.providers) {
                provider.start();
            }

        }
    }

    /**
     * Called by stop, by every finishing path in deliverLocation, and by WeatherLocator when it
     * tears the locator down.
     */
    public final void stopAll() {
        this.running = false;
        this.awaitingPrimary = false;
        this.handler.removeCallbacks(this.timeoutTask);
        Iterator iterator = this.providers.iterator();

        while(iterator.hasNext()) {
            LocationSource source = (LocationSource)iterator.next();
            source.stop();
        }

    }
}
