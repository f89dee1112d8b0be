/*
 * Exposes one shared instance of the descriptor factory interface, with no fields of its own.
 */
package descriptors.factory;

public final class DefaultDescriptorFactory implements DescriptorFactory {
    public static final DefaultDescriptorFactory instance = new DefaultDescriptorFactory();
}
