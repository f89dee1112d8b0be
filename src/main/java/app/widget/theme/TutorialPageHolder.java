/*
 * Plain ViewHolder wrapping one tutorial page view, with no extra state.
 */
package app.widget.theme;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class TutorialPageHolder extends RecyclerView.ViewHolder {

    public TutorialPageHolder(View pageView) {
        super(pageView);
    }
}
