/*
 * Holds two marquee-capable edit texts under a LinearLayout root. The constructor keeps the views
 * it is given and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.fenvaro.common.component.widgets.MyMarqueeTextCompatiblEditText;

import androidx.viewbinding.ViewBinding;

public final class EditTextPairBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final MyMarqueeTextCompatiblEditText editFirst;

    public final MyMarqueeTextCompatiblEditText editSecond;

    /**
     * Nothing here checks that the two edit texts are children of rootView. Both share a type, so
     * passing them in the wrong order still compiles.
     */
    public EditTextPairBinding(@NonNull LinearLayout rootView,
            @NonNull MyMarqueeTextCompatiblEditText editFirst,
            @NonNull MyMarqueeTextCompatiblEditText editSecond) {
        this.rootView = rootView;
        this.editFirst = editFirst;
        this.editSecond = editSecond;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
