/*
 * Base fragment that takes its view from a view binding supplied by the subclass and keeps it in
 * presenter. It then runs the subclass's view setup and data setup hooks before returning the
 * binding's root.
 */
package app.base2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

public abstract class BaseFragment<V extends ViewBinding> extends Fragment {
    public V presenter;

    public abstract ViewBinding createPresenter();

    public abstract void initData();

    public abstract void initView();

    /**
     * Shows a short toast for a string resource. The fragment state is checked before and after
     * getString, so nothing is shown once the fragment is detached, hidden or not added.
     */
    public final void showToast(int i) {
        if (isDetached() || isHidden() || !isAdded()) {
            return;
        }
        String string = getString(i);
        if (isDetached() || isHidden() || !isAdded()) {
            return;
        }
        Toast.makeText(getContext(), string, 0).show();
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        System.currentTimeMillis();
        // createPresenter must run before initView and initData, because both hooks read
        // presenter.
        ViewBinding createdPresenter = createPresenter();
        this.presenter = (V) createdPresenter;
        View view = createdPresenter.getRoot();
        initView();
        initData();
        System.currentTimeMillis();
        return view;
    }
}
