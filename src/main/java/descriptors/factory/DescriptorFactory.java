/*
 * Marker interface whose only member is a constant pointing at the shared holder instance.
 */
package descriptors.factory;

public interface DescriptorFactory {
    DescriptorFactoryHolder factory = DescriptorFactoryHolder.instance;
}
