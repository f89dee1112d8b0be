/*
 * Holds shared lookup state: a static default TypePath built only from Object types, plus a
 * per-instance CacheMap and an AtomicReference for a cached value. The class has no methods, so
 * whatever code holds an instance must read and write these fields itself.
 */
package app.typeinfo;

import g3.TypePath;
import g3.TypePathStep;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import app.image.transform.BufferTransformation;

public final class TypeRegistry {
  // Placeholder path over Object types with one empty step.
  public static final TypePath defaultDescriptor =
      new TypePath(Object.class,
          Object.class,
          Object.class,
          Collections.<TypePathStep>singletonList(new TypePathStep(Object.class,
              Object.class,
              Object.class,
              Collections.emptyList(),
              new BufferTransformation(0), null)), null);
  public final n.CacheMap lock = new n.CacheMap(0);
  /**
   * Starts empty, so a read before any set returns null.
   */
  public final AtomicReference cachedValue = new AtomicReference<>();

}
