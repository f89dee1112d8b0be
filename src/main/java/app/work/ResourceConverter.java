package app.work;

/**
 * Converts the resources handed to a work model (WorkModelFactory.create).
 */
public interface ResourceConverter {
}
