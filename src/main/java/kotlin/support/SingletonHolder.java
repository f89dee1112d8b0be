/*
 * Provides one shared instance through a static field; the class has no state.
 */
package kotlin.support;

public final class SingletonHolder {
    public static final SingletonHolder instance = new SingletonHolder();
}
