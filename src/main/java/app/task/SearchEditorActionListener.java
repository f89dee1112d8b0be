/*
 * Runs a city search with the field's text when the keyboard's Done or Search action fires,
 * ignoring presses that come within 500 ms of the previous search.
 */
package app.task;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.presenter.SearchCityPresenter;

import com.fenvaro.weather.ui.activity.SearchCityActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final SearchCityActivity activity;

    public SearchEditorActionListener(SearchCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId,
                                        KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_SEARCH) {
            long cur = System.currentTimeMillis();
            SearchCityActivity a = activity;
            // Throttle: with the last search at 1000 ms, a press at 1400 is skipped and a press at
            // 1600 searches. Math.abs also lets a search through if the clock has moved backwards.
            if (Math.abs(cur - a.lastSearchTime) > 500) {
                SearchCityPresenter p = (SearchCityPresenter) a.presenter;
                String text = v.getText().toString();
                p.searchCity(text);
                // The timestamp is taken after searchCity returns, so the 500 ms window counts
                // from the end of the call.
                a.lastSearchTime = System.currentTimeMillis();
            }
            // Both actions are reported as handled even when throttled, so the keyboard applies no
            // default behaviour. Any other action returns false.
            return true;
        }
        return false;
    }
}
