/*
 * Extends BaseFragment with a controller that the subclass builds in createModel and keeps in
 * model.
 */
package app.base2;

import androidx.viewbinding.ViewBinding;

import app.presenter.WeatherCardController;

public abstract class BaseMvpFragment<P extends WeatherCardController, V extends ViewBinding> extends BaseFragment<V> {
    /**
     * Runs during field initialization, before the subclass's constructor and field initializers,
     * so createModel must not rely on subclass state.
     */
    public final WeatherCardController model = createModel();

    public abstract WeatherCardController createModel();

    @Override // androidx.fragment.app.Fragment
    public final void onDetach() {
        super.onDetach();
        WeatherCardController weatherCardController = this.model;
        if (weatherCardController != null) {
            weatherCardController.getClass();
        }
    }
}
