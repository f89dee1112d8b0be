/*
 * Scroll listener that keeps one of three tab labels of a horizontal list card highlighted to
 * match the list's first visible item. Two boundary positions split the list into three sections;
 * on each scroll callback the section is worked out and, only when it differs from the last one,
 * all three labels are reset to the normal background and the matching one gets the highlighted
 * shape.
 */
package app.weather.detail;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.R;

import app.binding.HorizontalListBinding;

public final class TabScrollListener extends RecyclerView.OnScrollListener {

    public final WeatherCardHolder holder;
    public final int firstBoundary;
    public final int secondBoundary;

    /**
     * Starts at -1, which matches no section, so the first scroll callback always paints a
     * highlight.
     */
    public int currentSection;

    public TabScrollListener(WeatherCardHolder holder, int firstBoundary, int secondBoundary) {
        this.holder = holder;
        this.firstBoundary = firstBoundary;
        this.secondBoundary = secondBoundary;
        currentSection = -1;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (llm == null) {
            return;
        }

        int firstVisiblePosition = llm.findFirstVisibleItemPosition();
        int section;
        // With boundaries 5 and 10, a first visible position of 3 gives section 1, 7 gives 2 and
        // 12 gives 3; the -1 returned when no item is visible also lands in section 3 when
        // firstBoundary is not negative.
        if (firstVisiblePosition >= 0 && firstVisiblePosition < firstBoundary) {
            section = 1;
        } else if (firstVisiblePosition >= firstBoundary && firstVisiblePosition < secondBoundary) {
            section = 2;
        } else {
            section = 3;
        }

        if (currentSection != section) {

            HorizontalListBinding b = (HorizontalListBinding) holder.binding;
            b.marqueeText.setBackgroundResource(R.drawable.select_main_item_select);
            b.textFirst.setBackgroundResource(R.drawable.select_main_item_select);
            b.textSecond.setBackgroundResource(R.drawable.select_main_item_select);

            switch (section) {
                case 1:
                    b.marqueeText.setBackgroundResource(R.drawable.shape_rect_gray_26ffffff_r14);
                    break;
                case 2:
                    b.textFirst.setBackgroundResource(R.drawable.shape_rect_gray_26ffffff_r14);
                    break;
                case 3:
                    b.textSecond.setBackgroundResource(R.drawable.shape_rect_gray_26ffffff_r14);
                    break;
            }
            currentSection = section;
        }
    }
}
