/*
 * Wraps a title bar that is already inflated into typed fields for its views. bind checks each
 * required id in a fixed order, stops at the first null, and throws with that id's resource name.
 * getRoot returns the same view that was passed to bind. The caller owns the view, since nothing
 * here inflates or attaches it.
 */
package titles;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.weather.R;

import kotlin.collections.y_2;

/**
 * Binding of the city manager's included title bar: the edit, normal and search states, the back,
 * cancel, edit and locate icons and the bottom line. The search logo must exist but is not kept.
 */
public final class TitleLayoutBinding implements ViewBinding {
    /**
     * Holds the exact view given to bind, cast to ConstraintLayout.
     */
    public final ConstraintLayout rootView;
    public final ConstraintLayout editLayout;
    public final ConstraintLayout normalStateLayout;
    public final ConstraintLayout searchLayout;
    public final ImageView ivBack;
    public final ImageView ivCancel;
    public final ImageView ivGotoEdit;
    public final ImageView ivGotoLocation;
    public final View viewLine;

    /**
     * The constructor stores its arguments without checking them; the non-null guarantee comes
     * only from bind.
     */
    public TitleLayoutBinding(ConstraintLayout rootView, ConstraintLayout editLayout,
                              ConstraintLayout normalStateLayout, ConstraintLayout searchLayout,
                              ImageView ivBack, ImageView ivCancel, ImageView ivGotoEdit,
                              ImageView ivGotoLocation, View viewLine) {
        this.rootView = rootView;
        this.editLayout = editLayout;
        this.normalStateLayout = normalStateLayout;
        this.searchLayout = searchLayout;
        this.ivBack = ivBack;
        this.ivCancel = ivCancel;
        this.ivGotoEdit = ivGotoEdit;
        this.ivGotoLocation = ivGotoLocation;
        this.viewLine = viewLine;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /** Binds an inflated title bar; throws naming the first of its views that is missing. */
    public static TitleLayoutBinding bind(View view) {
        // id is overwritten just before each check and read only by the final throw. It therefore
        // holds the id whose check ended the chain. If iv_back yields null, the message names
        // iv_back, and iv_cancel and the later ids are never tried.
        int id = R.id.cl_edit_layout;
        // The cast runs before the null test. A null result passes the cast, but a view of another
        // class raises ClassCastException instead of the missing-view exception.
        ConstraintLayout editLayout = (ConstraintLayout) y_2.f(id, view);
        if (editLayout != null) {
            id = R.id.cl_normal_state_layout;
            ConstraintLayout normalStateLayout = (ConstraintLayout) y_2.f(id, view);
            if (normalStateLayout != null) {
                id = R.id.cl_search_layout;
                ConstraintLayout searchLayout = (ConstraintLayout) y_2.f(id, view);
                if (searchLayout != null) {
                    id = R.id.iv_back;
                    ImageView ivBack = (ImageView) y_2.f(id, view);
                    if (ivBack != null) {
                        id = R.id.iv_cancel;
                        ImageView ivCancel = (ImageView) y_2.f(id, view);
                        if (ivCancel != null) {
                            id = R.id.iv_goto_edit;
                            ImageView ivGotoEdit = (ImageView) y_2.f(id, view);
                            if (ivGotoEdit != null) {
                                id = R.id.iv_goto_location;
                                ImageView ivGotoLocation = (ImageView) y_2.f(id, view);
                                if (ivGotoLocation != null) {
                                    id = R.id.iv_search_logo;
                                    // The result is tested for null and then dropped, so removing
                                    // iv_search_logo from the layout still makes bind throw.
                                    if (y_2.f(id, view) != null) {
                                        id = R.id.view_line;
                                        View viewLine = y_2.f(id, view);
                                        if (viewLine != null) {
                                            // The root cast requires the bound view itself to be a
                                            // ConstraintLayout.
                                            return new TitleLayoutBinding((ConstraintLayout) view, editLayout,
                                                    normalStateLayout, searchLayout, ivBack, ivCancel, ivGotoEdit,
                                                    ivGotoLocation, viewLine);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on any null in the chain. The message is the fixed prefix followed by the full
        // resource name of the last id checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
