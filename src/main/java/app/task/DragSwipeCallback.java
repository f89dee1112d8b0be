/*
 * Limits drag and swipe to a band of list positions set by mode and limitPosition.
 * getMovementFlags decides whether a row can be picked up, and onMove tests the drop target the
 * same way, so a row can neither start nor land outside the band.
 */
package app.task;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;

/**
 * Mode 0 locks rows up to limitPosition, mode 1 only lets rows between 1 and limitPosition move,
 * any other mode locks rows from limitPosition on.
 */
public final class DragSwipeCallback extends ItemDragAndSwipeCallback {
    /**
     * Read on every call and not changed here; the one-argument constructor sets -1, while the
     * two-argument one leaves Java's default of 0.
     */
    public int limitPosition;
    public final int mode;

    public DragSwipeCallback(BaseItemDraggableAdapter adapter) {
        super(adapter);
        // With mode 1 and limitPosition -1, no position is both above 1 and below -1, so every row
        // stays locked until limitPosition is raised.
        this.mode = 1;
        this.limitPosition = -1;
    }

    public DragSwipeCallback(BaseItemDraggableAdapter adapter, int mode) {
        super(adapter);
        this.mode = mode;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        switch (this.mode) {
            case 0:
                return viewHolder.getBindingAdapterPosition() <= this.limitPosition ? 0 : super.getMovementFlags(recyclerView, viewHolder);
            case 1:
                int position = viewHolder.getAdapterPosition();
                // Both bounds are exclusive: with limitPosition 5, only positions 2, 3 and 4 can
                // be dragged.
                if (position < this.limitPosition && position > 1) {
                    return super.getMovementFlags(recyclerView, viewHolder);
                }
                return 0;
            default:
                // Zero flags mean no drag or swipe direction; with limitPosition 3, rows 0 to 2
                // move and rows from 3 on are locked.
                return viewHolder.getAdapterPosition() >= this.limitPosition ? 0 : super.getMovementFlags(recyclerView, viewHolder);
        }
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        switch (this.mode) {
            case 0:
                return target.getBindingAdapterPosition() <= this.limitPosition ? false : super.onMove(recyclerView, source, target);
            case 1:
                int targetPos = target.getAdapterPosition();
                if (targetPos < this.limitPosition && targetPos > 1) {
                    return super.onMove(recyclerView, source, target);
                }
                return false;
            default:
                return target.getAdapterPosition() >= this.limitPosition ? false : super.onMove(recyclerView, source, target);
        }
    }
}
