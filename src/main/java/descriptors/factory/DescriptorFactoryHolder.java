package descriptors.factory;

import keys.NamedKey;

/**
 * Holds the shared instance and the key named PackageViewDescriptorFactory.
 */
public final class DescriptorFactoryHolder {

    public static final DescriptorFactoryHolder instance = new DescriptorFactoryHolder();

    public static final NamedKey descriptorFactoryName = new NamedKey("PackageViewDescriptorFactory", 1);
}
