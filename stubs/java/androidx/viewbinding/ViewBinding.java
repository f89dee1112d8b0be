// Stand-in for androidx.viewbinding.ViewBinding (the view-binding runtime, not served by the registry here).
package androidx.viewbinding;

import android.view.View;

/** A class bound to a layout: gives the layout's root view. */
public interface ViewBinding {
    View getRoot();
}
