package app.adrevenue;

/**
 * Gives clientId 4 a fixed route table; any other id is looked up in the inherited map, giving
 * null if absent.
 */
public final class RouteProvider extends t6.a_2 {
    public static final e6.a_2 routes;

    static {
        // The fixed table holds one entry, keyed 500.
        e6.a_2 routesList = new e6.a_2(0);
        e6.d_2 route = new e6.d_2();
        routesList.b.put(500, route);
        routes = routesList;
    }

    @Override
    public final m6.a_2 a(int clientId) {
        if (clientId == 4) {
            return routes;
        }
        return (m6.a_2) a.get(clientId, null);
    }
}
