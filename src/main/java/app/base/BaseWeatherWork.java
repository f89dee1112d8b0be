/*
 * An empty abstract base that adds no members to the BaseAdWork class it extends.
 */
package app.base;

import ads2.BaseAdWork;

public abstract class BaseWeatherWork extends BaseAdWork {
}
