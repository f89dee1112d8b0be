package provision;

/**
 * Builds a new instance each time it is asked (CityDataStore builds the scheduling components this way).
 */
public interface InstanceFactory {
    Object create();
}
