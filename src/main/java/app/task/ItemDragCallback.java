/*
 * Drag-and-swipe callback for a draggable adapter; it passes the adapter to the library base class
 * and adds no behaviour of its own.
 */
package app.task;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;

public final class ItemDragCallback extends ItemDragAndSwipeCallback {
    public ItemDragCallback(BaseItemDraggableAdapter adapter) {
        super(adapter);
    }
}
