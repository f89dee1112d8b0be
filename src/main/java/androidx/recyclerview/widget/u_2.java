package androidx.recyclerview.widget;

import android.view.View;

import androidx.constraintlayout.widget.y_2;

import app.binding.RefreshListBinding;
import app.ui.WeatherFragment;
import app.videobg.VideoBgImpl;

/**
 * The app's list scroll listener (written under the name its callers use); kind picks the action
 * and the type of the target.
 */
public final class u_2 extends RecyclerView.OnScrollListener {
    public final Object target;
    public final int kind;

    public u_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (kind) {
            case 4: {
                // A weather page: the video background dims with the first visible card and the
                // scroll offset.
                WeatherFragment fragment = (WeatherFragment) target;
                LinearLayoutManager layoutManager = (LinearLayoutManager) ((RefreshListBinding) fragment.presenter).recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    VideoBgImpl.updateAlphaFromScroll(layoutManager.findFirstVisibleItemPosition(), recyclerView.computeVerticalScrollOffset());
                }
                break;
            }
            case 6: {
                // The data-source tip slides down out of sight (at most d pixels) while the list
                // scrolls down, and back up while it scrolls up.
                y_2 transition = (y_2) target;
                View tip = (View) transition.f;
                if (tip == null) break;
                float y = Math.max(0f, Math.min(transition.d, tip.getTranslationY() + dy));
                tip.setTranslationY(y);
                break;
            }
        }
    }
}
