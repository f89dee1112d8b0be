/*
 * Routes clicks on the empty-city tips view to the city list screen's title bar. The action code
 * is fixed at construction: 0 clicks the go-to-location button, and any other value clicks the
 * search layout. Both paths read the tips view's clickListener at click time, cast it to
 * CityListResultListener and reach the activity's binding through it; nothing happens when the
 * listener is null.
 */
package app.citylist;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.common.component.widgets.empty_city.EmptyCityTipsView;
import com.fenvaro.weather.ui.activity.CityListManagerActivity;

import app.task.CityListResultListener;

public final class EmptyCityClickListener implements View.OnClickListener {
  public final int action;
  public final EmptyCityTipsView tipsView;

  public EmptyCityClickListener(final EmptyCityTipsView tipsView, int action) {
    this.action = action;
    this.tipsView = tipsView;

  }

  @Override
  public final void onClick(View view) {
    final EmptyCityTipsView tipsView = this.tipsView;
    switch (action) {
        case 0:
            // Read at click time, so a listener set on the tips view after this object was built
            // is still used.
            final EmptyCityClickListener2 clickListener = tipsView.clickListener;
            if (clickListener != null) {
                // The cast throws ClassCastException if the tips view holds a different kind of
                // listener.
                final CityListResultListener resultListener = (CityListResultListener) clickListener;
                int defaultState = CityListManagerActivity.DEFAULT_STATE;
                ((ImageView) resultListener.activity.binding.includeTitle.ivGotoLocation).callOnClick();
            }
            break;
          // Every action other than 0, not just 1, takes the search path.
          default:
            final EmptyCityClickListener2 clickListener2 = tipsView.clickListener;
            if (clickListener2 != null) {
                final CityListResultListener resultListener2 = (CityListResultListener) clickListener2;
                int defaultState2 = CityListManagerActivity.DEFAULT_STATE;
                ((ConstraintLayout) resultListener2.activity.binding.includeTitle.searchLayout).callOnClick();
            }
            break;
    }
  }
}
