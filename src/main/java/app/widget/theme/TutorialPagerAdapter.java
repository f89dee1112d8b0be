/*
 * Supplies the tutorial pager with one page per entry in the dialog fragment's tutorialSteps
 * array, each page showing its step's image.
 */
package app.widget.theme;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.R;

public final class TutorialPagerAdapter extends RecyclerView.Adapter<TutorialPageHolder> {
    public final WidgetThemeFragment.AddWidgetDialogFragment dialogFragment;

    public TutorialPagerAdapter(WidgetThemeFragment.AddWidgetDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final TutorialPageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WidgetThemeFragment.AddWidgetDialogFragment fragment = this.dialogFragment;
        LayoutInflater inflater = LayoutInflater.from(fragment.getContext());
        // attachToRoot is false because RecyclerView attaches the holder's view itself; the page
        // layout's root must be an AppCompatImageView, or the cast in onBindViewHolder throws
        // ClassCastException.
        View page = inflater.inflate(R.layout.wrv_fragment_widget_tutorial_page, parent, false);
        return new TutorialPageHolder(page);
    }

    @Override
    public final void onBindViewHolder(TutorialPageHolder holder, int position) {
        WidgetThemeFragment.AddWidgetDialogFragment fragment = this.dialogFragment;
        View page = holder.itemView;
        AppCompatImageView image = (AppCompatImageView) page;
        image.setImageResource(fragment.tutorialSteps[position].iconRes);
    }

    @Override
    public final int getItemCount() {
        WidgetThemeFragment.AddWidgetDialogFragment fragment = this.dialogFragment;
        // Four with the steps AddWidgetDialogFragment defines; pager positions index that array
        // directly.
        return fragment.tutorialSteps.length;
    }
}
