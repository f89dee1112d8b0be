/*
 * A TextWatcher shared by two screens, with kind choosing the screen. Kind 0 filters the search
 * screen's current results after each edit. Any other kind forwards every change to
 * FeedbackActivity. The stored activity is cast to the class its kind expects, so it must be of
 * that class.
 */
package app.task;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.appcompat.app.AppCompatActivity;

import app.presenter.SearchCityPresenter;
import app.weather.model.City;

import com.fenvaro.weather.ui.activity.SearchCityActivity;

import java.util.ArrayList;

import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;

public final class SearchTextWatcher implements TextWatcher {

    public final AppCompatActivity activity;
    public final int kind;

    public SearchTextWatcher(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start,
                                        int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
                                    int count) {
        switch (kind) {

            case 0: {
                break;
            }

            default: {
                FeedbackActivity.onInputChanged(((FeedbackActivity) activity));
                break;
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (kind) {

            case 0: {
                SearchCityActivity a = (SearchCityActivity) activity;
                // An empty or null text is not filtered. Instead, null is passed to the
                // presenter's searchCity.
                if (s == null || TextUtils.isEmpty(s.toString())) {
                    String mLocal = SearchCityActivity.cachedLanguage;
                    SearchCityPresenter p = (SearchCityPresenter) a.presenter;
                    p.searchCity(null);
                } else {
                    String txt = s.toString();
                    String l = SearchCityActivity.cachedLanguage;
                    if (txt != null) {
                        ArrayList<City> r = new ArrayList<>();
                        // The keyword is lowercased with all whitespace removed, so "New York"
                        // becomes "newyork" and is tested against searchName. displayName is
                        // instead compared with the lowercased text, spaces kept.
                        String kw = txt.toLowerCase()
                                .replaceAll("\\s", "");
                        SearchCityPresenter p = (SearchCityPresenter) a.presenter;
                        ArrayList<City> c = p.searchResults;
                        // Only the presenter's last results are filtered; no new query is started
                        // here.
                        if (c != null) {
                            for (City ct : c) {
                                String n = ct.searchName;
                                String t = ct.displayName;
                                if ((n != null && n.contains(kw)) || (t != null && t.toLowerCase()
                                                                            .contains(txt.toLowerCase()))) {
                                    r.add(ct);
                                }
                            }
                            // When nothing matches, the list is left unchanged, so the previous
                            // results stay visible.
                            if (!r.isEmpty()) a.updateCityList(r);
                        }
                    }
                }
                break;
            }

            default:
                break;
        }
    }

    private void handleBeforeText(CharSequence s, int start, int count,
                                     int after) {}

    private void handleTextChangedExtra(CharSequence s, int start,
                                           int before, int count) {}

    private void handleTextChangedHook(CharSequence s, int start,
                                          int before, int count) {}

    private void handleAfterText(Editable s) {}
}
