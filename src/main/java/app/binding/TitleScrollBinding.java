/*
 * Gives typed access to the activity_custom_layout layout: a RecyclerView, a nested scroll view, a
 * title view and a text view inside a ConstraintLayout root. inflate builds the tree and looks up
 * the four children in order. It creates the binding only when all are found, so a returned
 * binding holds no null child. getRoot returns the inflated root for the caller to attach.
 */
package app.binding;

import android.view.View;
import com.fenvaro.weather.R;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.ui.widgets.LocalCommonNormalTitleView;
import com.fenvaro.weather.ui.widgets.MyNestScrollView;

import androidx.viewbinding.ViewBinding;

public final class TitleScrollBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final RecyclerView recyclerView;

    public final MyNestScrollView scrollView;

    public final LocalCommonNormalTitleView titleView;

    public final TextView textView;

    public TitleScrollBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView,
            @NonNull MyNestScrollView scrollView,
            @NonNull LocalCommonNormalTitleView titleView,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.titleView = titleView;
        this.textView = textView;
    }

    /**
     * Inflates activity_custom_layout and looks up its views; a missing one is named in the exception.
     */
    @NonNull
    public static TitleScrollBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false the tree is returned detached, and the root's
        // layout_ attributes stay unapplied until the caller adds it to a parent.
        View root = inflater.inflate(R.layout.activity_custom_layout, null, false);
        // id is reassigned before each lookup, so at the throw it names the first child not found.
        // For example, if rv_list and nv_custom_layout exist but title_bar does not, the message
        // names title_bar, and tv_title is never searched.
        int id = R.id.rv_list;
        RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
        if (recyclerView != null) {
            id = R.id.nv_custom_layout;
            MyNestScrollView scrollView = ViewBindings.findChildViewById(root, id);
            if (scrollView != null) {
                id = R.id.title_bar;
                LocalCommonNormalTitleView titleView = ViewBindings.findChildViewById(root, id);
                if (titleView != null) {
                    id = R.id.tv_title;
                    TextView textView = ViewBindings.findChildViewById(root, id);
                    if (textView != null) {
                        // The cast throws ClassCastException if the layout's top element is not a
                        // ConstraintLayout.
                        return new TitleScrollBinding((ConstraintLayout) root, recyclerView, scrollView, titleView, textView);
                    }
                }
            }
        }
        // Reached only after a null lookup; the message uses the resource's full name rather than
        // its integer id.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
