/*
 * Base fragment whose view comes from a binding the subclass builds. onCreateView stores
 * createBinding's result in binding, then calls initViews, so subclasses can already read binding
 * there, and returns the binding's root view.
 */
package app.citylocation.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewbinding.ViewBinding;

import databinding.CityLocationSelectBinding;

public abstract class BaseBindingFragment<V extends ViewBinding> extends Fragment {
    public ViewBinding binding;
    /**
     * The launcher is registered in a field initializer so that it happens during construction,
     * which the Activity Result API requires. The granted map is ignored, and showLoading runs on
     * any outcome.
     */
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
            result -> {
                    showLoading();
            });

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createBinding();
        CityLocationSelectBinding selectBinding = (CityLocationSelectBinding) binding;
        initViews();
        return selectBinding.rootView;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Intentionally saves no instance state.
    }

    public abstract void initViews();

    public abstract ViewBinding createBinding();

    public abstract void showLoading();
}
