/*
 * Singleton with one mutable static field of type l_2, which stays null until assigned.
 */
package app.weather.meta;

public final class WorkDaoHolder {
    public static androidx.work.impl.model.l_2 workDao;
    public static final WorkDaoHolder INSTANCE = new WorkDaoHolder();
}
