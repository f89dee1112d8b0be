/*
 * Inflates the smart-setting layout and wraps it with typed references to its three required
 * children. inflate checks the title bar, container and empty view in that order and returns a
 * binding only when all three are present; otherwise it throws, naming the first one that is
 * absent.
 */
package smart;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.widgets.LocalCommonNormalTitleView;

/**
 * Binding of the smart-setting container screen: a title bar, the container the setting view is
 * put into, and an empty-state view.
 */
public final class SmartSettingBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LocalCommonNormalTitleView titleBar;
    public final FrameLayout container;
    public final View emptyView;

    public SmartSettingBinding(LinearLayout rootView, LocalCommonNormalTitleView titleBar, FrameLayout container, View emptyView) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.container = container;
        this.emptyView = emptyView;
    }

    public static SmartSettingBinding inflate(LayoutInflater inflater) {
        // No parent is given and attachToRoot is false, so the caller must attach getRoot() to its
        // window or parent itself.
        View root = inflater.inflate(R.layout.activity_smart_setting_info, null, false);
        // id is reassigned before each check so that the throw names the view being checked, e.g.
        // a missing container reports R.id.container's resource name.
        int id = R.id.title_bar;
        LocalCommonNormalTitleView titleBar = ViewBindings.findChildViewById(root, id);
        if (titleBar != null) {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(root, id);
            if (container != null) {
                id = R.id.empty_view;
                View emptyView = ViewBindings.findChildViewById(root, id);
                if (emptyView != null) {
                    // The cast requires the layout's root element to be a LinearLayout; any other
                    // root type fails here with a ClassCastException.
                    return new SmartSettingBinding((LinearLayout) root, titleBar, container, emptyView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
