/*
 * Builds, once at class load, a table from each JvmBuiltIns.Kind ordinal to a case number from 1
 * to 3 for switch statements; any ordinal without an entry stays 0.
 */
package app.builtins;

import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltIns;

// Switch lookup table from JvmBuiltIns$Kind ordinals to case numbers.
public abstract class JvmBuiltInsKindMapping {
	
	public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$builtins$jvm$JvmBuiltIns$Kind;
	
	static {
		int[] is = new int[JvmBuiltIns.Kind.values().length];
		// Each assignment has its own guard, so an enum constant that throws NoSuchFieldError
		// leaves only its own slot at 0.
		try {
			is[JvmBuiltIns.Kind.FROM_DEPENDENCIES.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			is[JvmBuiltIns.Kind.FROM_CLASS_LOADER.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			is[JvmBuiltIns.Kind.FALLBACK.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$kotlin$reflect$jvm$internal$impl$builtins$jvm$JvmBuiltIns$Kind = is;
	}
	
}
