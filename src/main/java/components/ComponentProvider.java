package components;

/**
 * Gives a new, empty list each time it is asked.
 */
public interface ComponentProvider {
    Object newList();
}
