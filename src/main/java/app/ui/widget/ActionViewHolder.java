/*
 * Checks that a list item view holds a ConstraintLayout and four text views by id, then wraps the
 * root and the text views in a BindingHolder kept on this holder; if any of them is absent, the
 * constructor throws instead of building a partly filled holder.
 */
package app.ui.widget;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.viewbinding.BindingHolder;

import com.fenvaro.weather.smart.R;

import kotlin.collections.y_2;

public final class ActionViewHolder extends RecyclerView.ViewHolder {
    public final BindingHolder binding;

    public ActionViewHolder(View view) {
        super(view);
        int i = R.id.div_action_list;
        // The ConstraintLayout only has to exist; it is not passed to BindingHolder.
        if (((ConstraintLayout) y_2.f(i, view)) != null) {
            i = R.id.tv_btn_left;
            AppCompatTextView appCompatTextView = (AppCompatTextView) y_2.f(i, view);
            if (appCompatTextView != null) {
                i = R.id.tv_btn_right;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) y_2.f(i, view);
                if (appCompatTextView2 != null) {
                    i = R.id.tv_content;
                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) y_2.f(i, view);
                    if (appCompatTextView3 != null) {
                        i = R.id.tv_title;
                        AppCompatTextView appCompatTextView4 = (AppCompatTextView) y_2.f(i, view);
                        if (appCompatTextView4 != null) {
                            // The root is cast to FrameLayout, so an item layout with any other
                            // root type throws ClassCastException here.
                            this.binding = new BindingHolder((FrameLayout) view, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, 1);
                            return;
                        }
                    }
                }
            }
        }
        // i holds the id of the lookup that failed, so the message names the first absent view in
        // the order checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
