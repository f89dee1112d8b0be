/*
 * Holds one guide list row for a RecyclerView: the constructor finds the iv_bg image inside the
 * row view and stores it in a binding together with the root layout.
 */
package app.guide;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.R;

import kotlin.collections.y_2;

public final class GuideItemViewHolder extends RecyclerView.ViewHolder {
    public final GuideItemBinding binding;

    public GuideItemViewHolder(View view) {
        super(view);
        int id = R.id.iv_bg;
        AppCompatImageView ivBg = (AppCompatImageView) y_2.f(id, view);
        // If iv_bg is missing, construction stops with an exception that names the missing
        // resource.
        if (ivBg == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The root view is cast to ConstraintLayout, so the row layout's root must be one.
        binding = new GuideItemBinding((ConstraintLayout) view, ivBg);
    }
}
