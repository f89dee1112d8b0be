/*
 * An AdManager subclass that holds one Descriptor in a final field.
 */
package app.meta;

import app.core.AdManager;
import app.descriptors.Descriptor;

public final class DescriptorWrapper extends AdManager {
    public final Descriptor descriptor;
    
    public DescriptorWrapper(Descriptor descriptor) {
        this.descriptor = descriptor;
    }
}
