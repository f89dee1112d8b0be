/*
 * Provides one shared KotlinBuiltIns instance, built eagerly when the class loads. It uses its own
 * lock-based storage manager, and its All filter lets every platform-dependent declaration
 * through.
 */
package app.builtins;

import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilter;
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilter.All;

import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager;

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;

public final class FallbackBuiltIns extends KotlinBuiltIns {
	
	public static final FallbackBuiltIns INSTANCE;

	@Override
	public final PlatformDependentDeclarationFilter getPlatformDependentDeclarationFilter() {
		return All.INSTANCE;
	}
	
	public FallbackBuiltIns(LockBasedStorageManager cc) {
		super(cc);
	}

	static {
		LockBasedStorageManager context = new LockBasedStorageManager("FallbackBuiltIns");
		FallbackBuiltIns builtIns = new FallbackBuiltIns(context);
		// The module is created before INSTANCE is assigned, so no reader sees the object half set
		// up; class initialisation runs this only once.
		builtIns.createBuiltInsModule(true);
		INSTANCE = builtIns;
	}
}
