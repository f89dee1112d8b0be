/*
 * Wraps a list of names; EMPTY is a shared instance backed by Kotlin's EmptyList.
 */
package metadata;

import java.util.List;

import kotlin.collections.EmptyList;

public final class NameList {

    public static final NameList EMPTY = new NameList(EmptyList.INSTANCE);

    public final List items;

    public NameList(List list) {
        this.items = list;
    }

}
