/*
 * Holds a single ByteBufferSink in a final field, set once at construction.
 */
package app.builtins;

import descriptors.factory.ByteBufferSink;

public final class DescriptorHolder {
	
	public final ByteBufferSink descriptor;

	public DescriptorHolder(ByteBufferSink descriptor) {
		this.descriptor = descriptor;
	}
	
}
