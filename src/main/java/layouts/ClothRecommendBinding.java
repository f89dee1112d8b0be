/*
 * Holds the views of the clothing recommendation layout. inflate builds the layout, looks up the
 * title bar, the divider and the fragment container by id in that order, and returns a binding
 * only when all three are found. getRoot returns the LinearLayout root for the caller to attach.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.widgets.LocalCommonNormalTitleView;

/**
 * The clothing recommendation screen: a title, a divider under it and the container of the detail fragment.
 */
public final class ClothRecommendBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final LocalCommonNormalTitleView titleBar;

    public final View divider;

    public final FrameLayout fragmentLayout;

    public ClothRecommendBinding(@NonNull LinearLayout rootView, @NonNull LocalCommonNormalTitleView titleBar,
            @NonNull View divider, @NonNull FrameLayout fragmentLayout) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.divider = divider;
        this.fragmentLayout = fragmentLayout;
    }

    /**
     * Inflates activity_cloth_recommend and looks up its views; a missing one is named in the exception.
     */
    @NonNull
    public static ClothRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must add the returned root to
        // its window or container itself.
        View root = inflater.inflate(R.layout.activity_cloth_recommend, null, false);
        // id is reassigned before each lookup so the exception names the first view not found; if
        // view_line is missing, id still holds R.id.view_line when the throw runs.
        int id = R.id.title_bar;
        LocalCommonNormalTitleView titleBar = ViewBindings.findChildViewById(root, id);
        if (titleBar != null) {
            id = R.id.view_line;
            View divider = ViewBindings.findChildViewById(root, id);
            if (divider != null) {
                id = R.id.fragment_layout;
                FrameLayout fragmentLayout = ViewBindings.findChildViewById(root, id);
                if (fragmentLayout != null) {
                    // The cast needs the layout's root element to be a LinearLayout; any other
                    // root type fails here with a ClassCastException.
                    return new ClothRecommendBinding((LinearLayout) root, titleBar, divider, fragmentLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
