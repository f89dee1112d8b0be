/*
 * Holds, in static fields, a shared instance and a module capability key named for the package
 * view descriptor factory.
 */
package descriptors.factory;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleCapability;

public final class DescriptorFactoryHolder {

    public static final DescriptorFactoryHolder instance = new DescriptorFactoryHolder();

    public static final ModuleCapability descriptorFactoryName = new ModuleCapability("PackageViewDescriptorFactory");
}
