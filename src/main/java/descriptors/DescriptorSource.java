package descriptors;

/**
 * Where a declaration was read from.
 */
public interface DescriptorSource {
}
