// Stand-in for androidx.viewbinding.ViewBindings (the view-binding runtime, not served by the registry here).
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** Looks a view up by id among the direct and nested children of a root view. */
public final class ViewBindings {
    private ViewBindings() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        for (int i = 0; i < rootViewGroup.getChildCount(); i++) {
            T view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
