/*
 * Resolves client ids to Releasables: id 4 always gets routes, built once at class load with one
 * AppOpenLoader under key 500, and other ids use the inherited values lookup with null as its
 * default.
 */
package app.adrevenue;

import ads2.AppOpenLoader;
import app.pool.SparseReleasable;
import app.util.cache.ObjectSparseCache;
import release.Releasable;

public final class RouteProvider extends ObjectSparseCache {
    public static final SparseReleasable routes;

    static {
        SparseReleasable routesList = new SparseReleasable(0);
        AppOpenLoader route = new AppOpenLoader();
        routesList.entries.put(500, route);
        routes = routesList;
    }

    @Override
    public final Releasable get(int clientId) {
        if (clientId == 4) {
            return routes;
        }
        return (Releasable) values.get(clientId, null);
    }
}
