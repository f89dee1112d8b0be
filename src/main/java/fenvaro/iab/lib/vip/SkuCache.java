/*
 * Exposes a single static HashMap shared across the process; its key and value types are
 * unchecked.
 */
package fenvaro.iab.lib.vip;

import java.util.HashMap;

public abstract class SkuCache {
    public static final HashMap cache = new HashMap();
}
