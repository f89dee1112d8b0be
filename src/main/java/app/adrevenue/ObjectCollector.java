package app.adrevenue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import e3.i_2;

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
     * exact one; null means none matched. Every item must be a v3.d_2 or the cast throws.
     */
    public synchronized i_2 findByType(Class cls) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            v3.d_2 ref = (v3.d_2) items.get(i);
            if (ref.a.isAssignableFrom(cls)) {
                return ref.b;
            }
        }
        return null;
    }

    /**
     * If subtypeClazz already extends superClazz, the result is only superClazz; otherwise each
     * matching target class is listed once, in insertion order. Every item must be an s3.b_2.
     */
    public synchronized ArrayList findSubtypes(Class subtypeClazz, Class superClazz) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        if (superClazz.isAssignableFrom(subtypeClazz)) {
            arrayList.add(superClazz);
        } else {
            Iterator it = items.iterator();
            while (it.hasNext()) {
                s3.b_2 indexed = (s3.b_2) it.next();
                if (indexed.a.isAssignableFrom(subtypeClazz) && superClazz.isAssignableFrom(indexed.b) && !arrayList.contains(indexed.b)) {
                    arrayList.add(indexed.b);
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
