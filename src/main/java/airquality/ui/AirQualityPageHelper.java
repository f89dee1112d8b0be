/*
 * Builds the air-quality page from one inflated layout and then passes page-level events on to
 * three panels. The constructor inflates the layout into the given parent and checks every
 * required child view. It groups those views into three binding objects (daily, map and dashboard)
 * and creates a header, daily and map panel from them, keeping the panels in the helpers set.
 * Afterwards setCity, update, onResume, onPause and setColors each loop over that set and forward
 * the event. setCity and update may also call requestRefresh, which asks the weather data for the
 * current locationId to reload and can show a loading toast. locationId stays 0 until setCity
 * stores one, and both update and requestRefresh depend on it.
 */
package airquality.ui;

import com.fenvaro.weather.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import app.base.resources.AppState;
import app.base.resources.LayoutIds;
import app.ui.binding.DashboardBinding;
import view.RootLayoutHelper;
import panels.ThemedLifecyclePanel;
import app.weather.handlers.ActionHandler;

import fenvaro.lib.weather.ui_helper.cos_view._DashBridgeView;
import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;
import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;
import fenvaro.lib.weather.weather_data.City;

import java.util.HashSet;
import java.util.Iterator;

import kotlin.collections.y_2;

/**
 * Holds the state shared between the constructor and the forwarding methods: the host activity,
 * the panel set and the current location id.
 */
public final class AirQualityPageHelper extends RootLayoutHelper {
    /**
     * The parent view's context, stored only after the constructor has checked that it is a
     * FragmentActivity; requestRefresh uses it as the context for its toast.
     */
    public final FragmentActivity activity;
    /**
     * Raw set of the panels created in the constructor; every loop casts its elements to
     * ThemedLifecyclePanel, so any other object added here would cause a ClassCastException during
     * iteration. Being a HashSet, it has no fixed iteration order, so panels cannot rely on being
     * notified before or after one another.
     */
    public final HashSet helpers = new HashSet();
    /**
     * Current location id, 0 until setCity assigns one; update compares incoming ids against it
     * and requestRefresh loads data for it.
     */
    public int locationId;

    /**
     * Requires a parent whose context is a FragmentActivity, otherwise it throws
     * IllegalArgumentException before touching the parent. On success the layout sits in the
     * parent, is registered as the root view, and three panels exist. If a required view is
     * absent, a NullPointerException names its resource.
     */
    public AirQualityPageHelper(ViewGroup viewGroup, Lifecycle lifecycle) {
        // Receives the id of the first required view that came back null, so that the thrown
        // message can name it through getResourceName.
        int missingId;
        // Checked first because the activity is needed for inflating and the final field must be
        // assigned before anything else.
        if (viewGroup.getContext() instanceof FragmentActivity) {
            this.activity = (FragmentActivity) viewGroup.getContext();
            // Inflated with attachToRoot false, so the call returns the layout's own root instead
            // of the parent. That root is added by hand on the next line and later cast to
            // _HelperRootView, so the layout's root must be of that type or the cast throws
            // ClassCastException.
            View rootView = this.activity.getLayoutInflater().inflate(LayoutIds._base_view_air_quality_page, viewGroup, false);
            // Added before any child check, so if a NullPointerException is thrown later, the
            // inflated view stays in the parent.
            viewGroup.addView(rootView);
            // Three containers (daily, map and main) are obtained by passing rootView, and each
            // container's children by passing that container. Every result is null-checked in turn
            // and the first null ends the chain, so only one missing view is ever reported even
            // when several are absent.
            View dailyContainer = y_2.f(R.id.base_view_air_quality_page_daily, rootView);
            if (dailyContainer != null) {
                // First of six children checked in the daily container: the o3, pm10 and pm25
                // buttons, the RecyclerView, the title and the progress bar.
                int o3ButtonId = R.id.base_air_quality_daily_btn_o3;
                AppCompatTextView o3Button = (AppCompatTextView) y_2.f(o3ButtonId, dailyContainer);
                if (o3Button != null) {
                    int pm10ButtonId = R.id.base_air_quality_daily_btn_pm10;
                    AppCompatTextView pm10Button = (AppCompatTextView) y_2.f(pm10ButtonId, dailyContainer);
                    if (pm10Button != null) {
                        int pm25ButtonId = R.id.base_air_quality_daily_btn_pm25;
                        AppCompatTextView pm25Button = (AppCompatTextView) y_2.f(pm25ButtonId, dailyContainer);
                        if (pm25Button != null) {
                            int recyclerViewId = R.id.base_air_quality_daily_RecyclerView;
                            RecyclerView recyclerView = (RecyclerView) y_2.f(recyclerViewId, dailyContainer);
                            if (recyclerView != null) {
                                int dailyTitleId = R.id.base_air_quality_daily_tv_title;
                                AppCompatTextView dailyTitle = (AppCompatTextView) y_2.f(dailyTitleId, dailyContainer);
                                if (dailyTitle != null) {
                                    int progressBarId = R.id.base_air_quality_ProgressBar;
                                    ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) y_2.f(progressBarId, dailyContainer);
                                    if (contentLoadingProgressBar != null) {
                                        // Built only once the daily container and all six of its
                                        // children are non-null; the container is cast to
                                        // ConstraintLayout, so the layout must use that type
                                        // there.
                                        AirQualityDailyBinding dailyBinding = new AirQualityDailyBinding((ConstraintLayout) dailyContainer, o3Button, pm10Button, pm25Button, recyclerView, dailyTitle, contentLoadingProgressBar);
                                        int mapContainerId = R.id.base_view_air_quality_page_google_map;
                                        // Obtained by passing rootView, like the daily container,
                                        // not the daily container; its three children are then
                                        // obtained by passing mapContainer.
                                        View mapContainer = y_2.f(mapContainerId, rootView);
                                        if (mapContainer != null) {
                                            int fullscreenButtonId = R.id.base_google_map_btn_fullscreen;
                                            AppCompatImageView fullscreenButton = (AppCompatImageView) y_2.f(fullscreenButtonId, mapContainer);
                                            if (fullscreenButton != null) {
                                                int resetButtonId = R.id.base_google_map_btn_reset;
                                                AppCompatImageView resetButton = (AppCompatImageView) y_2.f(resetButtonId, mapContainer);
                                                if (resetButton != null) {
                                                    int mapViewId = R.id.base_google_map_GmsMapView;
                                                    _GmsMapView mapView = (_GmsMapView) y_2.f(mapViewId, mapContainer);
                                                    if (mapView != null) {
                                                        // Groups the map container with its fullscreen and
                                                        // reset buttons and the map view; the map panel
                                                        // built from it also receives the lifecycle given to
                                                        // this constructor.
                                                        AirQualityMapBinding mapBinding = new AirQualityMapBinding((ConstraintLayout) mapContainer, fullscreenButton, resetButton, mapView);
                                                        int mainContainerId = R.id.base_view_air_quality_page_main;
                                                        // The main container must supply 22 views: the
                                                        // bridge view, one colour image, one key text and
                                                        // one value text for each of co, no2, o3, pm10, pm25
                                                        // and so2, plus the aqi, category and description
                                                        // texts.
                                                        View mainContainer = y_2.f(mainContainerId, rootView);
                                                        if (mainContainer != null) {
                                                            int dashBridgeViewId = R.id.base_air_quality_DashBridgeView;
                                                            _DashBridgeView dashBridgeView = (_DashBridgeView) y_2.f(dashBridgeViewId, mainContainer);
                                                            if (dashBridgeView != null) {
                                                                int colorCoId = R.id.base_air_quality_iv_color_co;
                                                                AppCompatImageView colorCo = (AppCompatImageView) y_2.f(colorCoId, mainContainer);
                                                                if (colorCo != null) {
                                                                    int colorNo2Id = R.id.base_air_quality_iv_color_no2;
                                                                    AppCompatImageView colorNo2 = (AppCompatImageView) y_2.f(colorNo2Id, mainContainer);
                                                                    if (colorNo2 != null) {
                                                                        int colorO3Id = R.id.base_air_quality_iv_color_o3;
                                                                        AppCompatImageView colorO3 = (AppCompatImageView) y_2.f(colorO3Id, mainContainer);
                                                                        if (colorO3 != null) {
                                                                            int colorPm10Id = R.id.base_air_quality_iv_color_pm10;
                                                                            AppCompatImageView colorPm10 = (AppCompatImageView) y_2.f(colorPm10Id, mainContainer);
                                                                            if (colorPm10 != null) {
                                                                                int colorPm25Id = R.id.base_air_quality_iv_color_pm25;
                                                                                AppCompatImageView colorPm25 = (AppCompatImageView) y_2.f(colorPm25Id, mainContainer);
                                                                                if (colorPm25 != null) {
                                                                                    int colorSo2Id = R.id.base_air_quality_iv_color_so2;
                                                                                    AppCompatImageView colorSo2 = (AppCompatImageView) y_2.f(colorSo2Id, mainContainer);
                                                                                    if (colorSo2 != null) {
                                                                                        int aqiTextId = R.id.base_air_quality_tv_aqi;
                                                                                        AppCompatTextView aqiText = (AppCompatTextView) y_2.f(aqiTextId, mainContainer);
                                                                                        if (aqiText != null) {
                                                                                            int categoryTextId = R.id.base_air_quality_tv_category;
                                                                                            AppCompatTextView categoryText = (AppCompatTextView) y_2.f(categoryTextId, mainContainer);
                                                                                            if (categoryText != null) {
                                                                                                int descTextId = R.id.base_air_quality_tv_des;
                                                                                                AppCompatTextView descText = (AppCompatTextView) y_2.f(descTextId, mainContainer);
                                                                                                if (descText != null) {
                                                                                                    int keyCoId = R.id.base_air_quality_tv_key_co;
                                                                                                    AppCompatTextView keyCo = (AppCompatTextView) y_2.f(keyCoId, mainContainer);
                                                                                                    if (keyCo != null) {
                                                                                                        int keyNo2Id = R.id.base_air_quality_tv_key_no2;
                                                                                                        AppCompatTextView keyNo2 = (AppCompatTextView) y_2.f(keyNo2Id, mainContainer);
                                                                                                        if (keyNo2 != null) {
                                                                                                            int keyO3Id = R.id.base_air_quality_tv_key_o3;
                                                                                                            AppCompatTextView keyO3 = (AppCompatTextView) y_2.f(keyO3Id, mainContainer);
                                                                                                            if (keyO3 != null) {
                                                                                                                int keyPm10Id = R.id.base_air_quality_tv_key_pm10;
                                                                                                                AppCompatTextView keyPm10 = (AppCompatTextView) y_2.f(keyPm10Id, mainContainer);
                                                                                                                if (keyPm10 != null) {
                                                                                                                    int keyPm25Id = R.id.base_air_quality_tv_key_pm25;
                                                                                                                    AppCompatTextView keyPm25 = (AppCompatTextView) y_2.f(keyPm25Id, mainContainer);
                                                                                                                    if (keyPm25 != null) {
                                                                                                                        int keySo2Id = R.id.base_air_quality_tv_key_so2;
                                                                                                                        AppCompatTextView keySo2 = (AppCompatTextView) y_2.f(keySo2Id, mainContainer);
                                                                                                                        if (keySo2 != null) {
                                                                                                                            int valueCoId = R.id.base_air_quality_tv_value_co;
                                                                                                                            AppCompatTextView valueCo = (AppCompatTextView) y_2.f(valueCoId, mainContainer);
                                                                                                                            if (valueCo != null) {
                                                                                                                                int valueNo2Id = R.id.base_air_quality_tv_value_no2;
                                                                                                                                AppCompatTextView valueNo2 = (AppCompatTextView) y_2.f(valueNo2Id, mainContainer);
                                                                                                                                if (valueNo2 != null) {
                                                                                                                                    int valueO3Id = R.id.base_air_quality_tv_value_o3;
                                                                                                                                    AppCompatTextView valueO3 = (AppCompatTextView) y_2.f(valueO3Id, mainContainer);
                                                                                                                                    if (valueO3 != null) {
                                                                                                                                        int valuePm10Id = R.id.base_air_quality_tv_value_pm10;
                                                                                                                                        AppCompatTextView valuePm10 = (AppCompatTextView) y_2.f(valuePm10Id, mainContainer);
                                                                                                                                        if (valuePm10 != null) {
                                                                                                                                            int valuePm25Id = R.id.base_air_quality_tv_value_pm25;
                                                                                                                                            AppCompatTextView valuePm25 = (AppCompatTextView) y_2.f(valuePm25Id, mainContainer);
                                                                                                                                            if (valuePm25 != null) {
                                                                                                                                                int valueSo2Id = R.id.base_air_quality_tv_value_so2;
                                                                                                                                                AppCompatTextView valueSo2 = (AppCompatTextView) y_2.f(valueSo2Id, mainContainer);
                                                                                                                                                if (valueSo2 != null) {
                                                                                                                                                    // The argument order here differs from the lookup
                                                                                                                                                    // order above and must match DashboardBinding's
                                                                                                                                                    // constructor parameters. Swapping two views of the
                                                                                                                                                    // same type would still compile but would bind the
                                                                                                                                                    // wrong widget.
                                                                                                                                                    DashboardBinding dashboardBinding = new DashboardBinding((ConstraintLayout) mainContainer, dashBridgeView, colorO3, colorPm10, colorSo2, colorPm25, colorCo, colorNo2, valueSo2, valueNo2, valueO3, keyCo, keyO3, keySo2, keyPm10, categoryText, valuePm25, valuePm10, descText, aqiText, keyPm25, valueCo, keyNo2, 1);
                                                                                                                                                    // Reached only when every required view was found,
                                                                                                                                                    // so the root view is registered and the panels are
                                                                                                                                                    // created together, never partially; the cast
                                                                                                                                                    // requires the layout root to be a _HelperRootView.
                                                                                                                                                    setRootView((_HelperRootView) rootView);
                                                                                                                                                    // Each panel receives only its own binding, so it
                                                                                                                                                    // works on its own section of the layout; all later
                                                                                                                                                    // events reach the panels through the helpers set.
                                                                                                                                                    this.helpers.add(new AirQualityHeaderPanel(dashboardBinding));
                                                                                                                                                    this.helpers.add(new AirQualityDailyPanel(dailyBinding));
                                                                                                                                                    this.helpers.add(new AirQualityMapPanel(mapBinding, lifecycle));
                                                                                                                                                    // Returning here skips the throw statements below,
                                                                                                                                                    // which are reached only along a failed branch.
                                                                                                                                                    return;
                                                                                                                                                }
                                                                                                                                                // Each else branch records the id of the view whose
                                                                                                                                                // check failed, and the statement after the branches
                                                                                                                                                // throws with it.
                                                                                                                                                missingId = valueSo2Id;
                                                                                                                                            } else {
                                                                                                                                                missingId = valuePm25Id;
                                                                                                                                            }
                                                                                                                                        } else {
                                                                                                                                            missingId = valuePm10Id;
                                                                                                                                        }
                                                                                                                                    } else {
                                                                                                                                        missingId = valueO3Id;
                                                                                                                                    }
                                                                                                                                } else {
                                                                                                                                    missingId = valueNo2Id;
                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                missingId = valueCoId;
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            missingId = keySo2Id;
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        missingId = keyPm25Id;
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    missingId = keyPm10Id;
                                                                                                                }
                                                                                                            } else {
                                                                                                                missingId = keyO3Id;
                                                                                                            }
                                                                                                        } else {
                                                                                                            missingId = keyNo2Id;
                                                                                                        }
                                                                                                    } else {
                                                                                                        missingId = keyCoId;
                                                                                                    }
                                                                                                } else {
                                                                                                    missingId = descTextId;
                                                                                                }
                                                                                            } else {
                                                                                                missingId = categoryTextId;
                                                                                            }
                                                                                        } else {
                                                                                            missingId = aqiTextId;
                                                                                        }
                                                                                    } else {
                                                                                        missingId = colorSo2Id;
                                                                                    }
                                                                                } else {
                                                                                    missingId = colorPm25Id;
                                                                                }
                                                                            } else {
                                                                                missingId = colorPm10Id;
                                                                            }
                                                                        } else {
                                                                            missingId = colorO3Id;
                                                                        }
                                                                    } else {
                                                                        missingId = colorNo2Id;
                                                                    }
                                                                } else {
                                                                    missingId = colorCoId;
                                                                }
                                                            } else {
                                                                missingId = dashBridgeViewId;
                                                            }
                                                            // Failures among the main container's children are
                                                            // named using mainContainer's resources. Example: if
                                                            // only keyO3 is missing, every earlier check passes,
                                                            // missingId becomes keyO3Id, and the message ends
                                                            // with that view's full resource name in the
                                                            // package:type/entry form returned by
                                                            // getResourceName.
                                                            throw new NullPointerException("Missing required view with ID: ".concat(mainContainer.getResources().getResourceName(missingId)));
                                                        }
                                                        missingId = mainContainerId;
                                                        // The main container itself was null, so none of its
                                                        // children were checked; the name comes from
                                                        // rootView's resources because it was obtained by
                                                        // passing rootView.
                                                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
                                                    }
                                                    missingId = mapViewId;
                                                    // In the map section each failure throws directly
                                                    // instead of going through a shared statement, and
                                                    // names the view with the resources of the container
                                                    // that was passed in.
                                                    throw new NullPointerException("Missing required view with ID: ".concat(mapContainer.getResources().getResourceName(missingId)));
                                                }
                                                missingId = resetButtonId;
                                                throw new NullPointerException("Missing required view with ID: ".concat(mapContainer.getResources().getResourceName(missingId)));
                                            }
                                            missingId = fullscreenButtonId;
                                            throw new NullPointerException("Missing required view with ID: ".concat(mapContainer.getResources().getResourceName(missingId)));
                                        }
                                        missingId = mapContainerId;
                                        // A null map container is reported with rootView's
                                        // resources, since it was obtained by passing rootView.
                                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
                                    }
                                    missingId = progressBarId;
                                    // The daily section follows the same pattern, reporting each
                                    // missing child with the daily container's resources.
                                    throw new NullPointerException("Missing required view with ID: ".concat(dailyContainer.getResources().getResourceName(missingId)));
                                }
                                missingId = dailyTitleId;
                                throw new NullPointerException("Missing required view with ID: ".concat(dailyContainer.getResources().getResourceName(missingId)));
                            }
                            missingId = recyclerViewId;
                            throw new NullPointerException("Missing required view with ID: ".concat(dailyContainer.getResources().getResourceName(missingId)));
                        }
                        missingId = pm25ButtonId;
                        throw new NullPointerException("Missing required view with ID: ".concat(dailyContainer.getResources().getResourceName(missingId)));
                    }
                    missingId = pm10ButtonId;
                    throw new NullPointerException("Missing required view with ID: ".concat(dailyContainer.getResources().getResourceName(missingId)));
                }
                missingId = o3ButtonId;
                throw new NullPointerException("Missing required view with ID: ".concat(dailyContainer.getResources().getResourceName(missingId)));
            }
            missingId = R.id.base_view_air_quality_page_daily;
            // Reached when the very first check, the daily container, is null; the id is read from
            // R here because no local holds it.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        }
        // Thrown for any context that is not itself a FragmentActivity, for example a
        // ContextWrapper wrapping one; the message appends the actual context's string form.
        throw new IllegalArgumentException("_AirQualityPageHelper:parent.getContext()必须是FragmentActivity，实际=" + viewGroup.getContext());
    }

    /**
     * Forwards a state change to the panels and may request a reload for the current location
     * first.
     */
    @Override
    public final void update(int changedLocationId, int flags, boolean force) {
        // A refresh needs both a matching location and bit 64 in flags. Example: with locationId
        // 5, update(5, 65, …) gives 65 & 64 = 64 and requests a refresh, while update(5, 1, …) and
        // update(3, 64, …) do not.
        if (changedLocationId == this.locationId && (flags & 64) != 0) {
            requestRefresh();
        }
        // Panels are told about every change, including ones for other locations, so any filtering
        // by id is left to them.
        Iterator it = this.helpers.iterator();
        while (it.hasNext()) {
            ((ThemedLifecyclePanel) it.next()).onStateChanged(changedLocationId, flags);
        }
    }

    /**
     * Marks each panel visible before calling its onResume, so the flag is already true while that
     * method runs. Only the panels' flags change; the helper's own visible field, which
     * requestRefresh reads, is not set here.
     */
    @Override
    public final void onResume() {
        Iterator it = this.helpers.iterator();
        while (it.hasNext()) {
            ThemedLifecyclePanel themedLifecyclePanel = (ThemedLifecyclePanel) it.next();
            themedLifecyclePanel.visible = true;
            themedLifecyclePanel.onResume();
        }
    }

    /**
     * Mirror of onResume: each panel's visible flag is cleared before its onPause runs.
     */
    @Override
    public final void onPause() {
        Iterator it = this.helpers.iterator();
        while (it.hasNext()) {
            ThemedLifecyclePanel themedLifecyclePanel = (ThemedLifecyclePanel) it.next();
            themedLifecyclePanel.visible = false;
            themedLifecyclePanel.onPause();
        }
    }

    /**
     * Switches the page to another location and tells every panel.
     */
    @Override
    public final void setCity(int locationId) {
        // Stored before requestRefresh because that method reads this.locationId; reversing the
        // two lines would request data for the previous location.
        this.locationId = locationId;
        requestRefresh();
        Iterator it = this.helpers.iterator();
        // Panels learn the new id only after the refresh has been requested.
        while (it.hasNext()) {
            ((ThemedLifecyclePanel) it.next()).onCityChanged(locationId);
        }
    }

    /**
     * Passes the type and value pair unchanged to every panel's applyTheme; the helper keeps no
     * colour state of its own.
     */
    @Override
    public final void setColors(int type, int value) {
        Iterator it = this.helpers.iterator();
        while (it.hasNext()) {
            ((ThemedLifecyclePanel) it.next()).applyTheme(type, value);
        }
    }

    /**
     * Requests a reload of data type 64 for the current location when needed,
     * showing a loading toast while the page is visible.
     */
    public final void requestRefresh() {
        // A null handler ends the method with neither a reload nor a toast.
        ActionHandler handler = AppState.settings.loadWeatherData(this.locationId);
        // The handler's target is cast to City, so it must be one. A non-zero getRequestState
        // result for {64} lets the reload go ahead, and 0 skips both the reload and the toast.
        if (handler != null && ((City) handler.target).getRequestState(new int[]{64}) != 0) {
            handler.refreshRange(64);
            // Reads the helper's own inherited visible flag, so a page that is not visible reloads
            // without a toast; duration 0 is Toast.LENGTH_SHORT.
            if (this.visible) {
                Toast.makeText(this.activity, R.string.Accu_Loading, 0).show();
            }
        }
    }
}
