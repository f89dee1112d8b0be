/*
 * Builds a table from KotlinClassHeader.Kind ordinal to a case number: 1 for multifile class
 * parts, 2 for file facades and 0 for every other kind.
 */
package app.meta;

import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader;

// Maps class header kinds to switch case indices.
public abstract class KotlinClassKindMap {
    public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$load$kotlin$header$KotlinClassHeader$Kind;

    static {
        int[] map = new int[KotlinClassHeader.Kind.values().length];
        // Each entry sits in its own try, so a kind missing from the runtime enum raises
        // NoSuchFieldError and leaves the other entries intact.
        try {
            map[KotlinClassHeader.Kind.MULTIFILE_CLASS_PART.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[KotlinClassHeader.Kind.FILE_FACADE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kotlin$reflect$jvm$internal$impl$load$kotlin$header$KotlinClassHeader$Kind = map;
    }
}
