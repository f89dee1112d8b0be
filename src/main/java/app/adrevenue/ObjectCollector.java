package app.adrevenue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import androidx.core.util.Pair;

import com.bumptech.glide.load.Encoder;

/**
 * Growable list with helpers that spread containers into it and search it under the instance lock.
 */
public final class ObjectCollector {
    public final ArrayList items;

    /**
     * capacity only sizes the backing list at first; more items may still be added.
     */
    public ObjectCollector(int capacity) {
        this.items = new ArrayList(capacity);
    }

    public void add(Object item) {
        items.add(item);
    }

    // Adds every element of an array, collection, iterable or iterator; null is ignored.
    public void addAll(Object obj) {
        if (obj == null) {
            return;
        }
        if (obj instanceof Object[]) {
            int length = ((Object[]) obj).length;
            if (length > 0) {
                // Grows the list once before copying, so a 10 item array added to 5 items resizes
                // once to hold 15.
                items.ensureCapacity(items.size() + length);
                Collections.addAll(items, (Object[]) obj);
                return;
            }
            return;
        }
        if (obj instanceof Collection) {
            items.addAll((Collection) obj);
            return;
        }
        if (obj instanceof Iterable) {
            Iterator it = ((Iterable) obj).iterator();
            while (it.hasNext()) {
                items.add(it.next());
            }
        } else if (obj instanceof Iterator) {
            Iterator it2 = (Iterator) obj;
            while (it2.hasNext()) {
                items.add(it2.next());
            }
        } else {
            throw new UnsupportedOperationException("Don't know how to spread " + obj.getClass());
        }
    }

    /**
     * Returns the first match in insertion order, so an earlier broader entry shadows a later
     * exact one; null means none matched. Every item must be a (data class, encoder) Pair or the cast
     * throws.
     */
    public synchronized Encoder findByType(Class cls) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            Pair<Class, Encoder> ref = (Pair<Class, Encoder>) items.get(i);
            if (ref.first.isAssignableFrom(cls)) {
                return ref.second;
            }
        }
        return null;
    }

    /**
     * If subtypeClazz already extends superClazz, the result is only superClazz; otherwise each
     * matching target class is listed once, in insertion order. Every item must be a (source class,
     * target class) Pair.
     */
    public synchronized ArrayList findSubtypes(Class subtypeClazz, Class superClazz) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        if (superClazz.isAssignableFrom(subtypeClazz)) {
            arrayList.add(superClazz);
        } else {
            Iterator it = items.iterator();
            while (it.hasNext()) {
                Pair<Class, Class> indexed = (Pair<Class, Class>) it.next();
                if (indexed.first.isAssignableFrom(subtypeClazz) && superClazz.isAssignableFrom(indexed.second) && !arrayList.contains(indexed.second)) {
                    arrayList.add(indexed.second);
                }
            }
        }
        return arrayList;
    }

    /**
     * Every case builds an empty list with default capacity; neither argument changes the result.
     */
    public ObjectCollector(int i, boolean z) {
        switch (i) {
            case 1:
                this.items = new ArrayList();
                return;
            case 3:
                this.items = new ArrayList();
                return;
            case 4:
                this.items = new ArrayList();
                return;
            default:
                this.items = new ArrayList();
                return;
        }
    }
}
