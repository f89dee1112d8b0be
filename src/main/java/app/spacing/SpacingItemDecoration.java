/*
 * Splits one fixed gap among items in three columns, so each item gives up the same total width
 * and neighbouring columns together leave exactly spacing between them; when the default locale is
 * right-to-left, the left and right offsets are swapped.
 */
package app.spacing;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

/**
 * Adjust the spacing of RecyclerView items.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int spanCount;
    public final boolean isRtl;

    public SpacingItemDecoration(int spacing) {
        this.spanCount = 3;
        this.spacing = spacing;
        isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (isRtl) {
            outRect.right = column * spacing / spanCount;
            outRect.left = spacing - (column + 1) * spacing / spanCount;
        } else {
            // Example with spacing 30: column 0 gets left 0 and right 20, column 1 gets 10 and 10,
            // column 2 gets 20 and 0. Each item loses 20, and each gap between columns is 20 + 10
            // = 30.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
        }
    }
}
