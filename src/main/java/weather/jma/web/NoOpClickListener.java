/*
 * Click listener whose handler does nothing, so clicks on its view have no effect.
 */
package weather.jma.web;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
    }
}
