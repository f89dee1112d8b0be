/*
 * Builds the screen's view from a binding the subclass supplies: onCreateView stores it in binding
 * and then calls setupViews, so setupViews can use binding; the inflater and parent passed in are
 * not used.
 */
package app.horoscope.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

// Fragment foundation for screens that present themselves through ViewBinding.
public abstract class BaseBindingFragment<V extends ViewBinding> extends Fragment {

    public ViewBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        ViewBinding newBinding = createBinding();
        binding = newBinding;
        View root = newBinding.getRoot();
        setupViews();
        return root;
    }

    public abstract ViewBinding createBinding();

    public abstract void setupViews();
}
