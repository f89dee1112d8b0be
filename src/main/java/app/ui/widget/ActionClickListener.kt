/*
 * Handles clicks for many unrelated views through one listener class, where mode picks the action
 * and first and second hold the two objects that action needs. Each branch casts first and second
 * to the types it expects, so a listener built with a mode and mismatched objects throws
 * ClassCastException on click. The branches show an alert's detail panel, add a searched city,
 * toggle a setting, open weather and air quality screens, load a page, start a location request
 * and start a purchase.
 */
package app.ui.widget

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.model.c_2
import androidx.work.impl.model.l_2
import app.holder.ValueHolder
import com.chad.library.adapter.base.BaseViewHolder
import com.fenvaro.weather.R
import com.fenvaro.weather.adapter.CommonSortSettingAdapter
import com.fenvaro.weather.base.ui.activity.BaseMvpActivity
import com.fenvaro.weather.ui.activity.AqiDetailActivity
import com.fenvaro.weather.ui.activity.CurrentWeatherActivity
import com.google.android.material.snackbar.Snackbar
import com.weather.lib_common_api.ui.guide.GuideLocationActivity
import com.weather.lib_common_api.ui.guide.GuideLocationView
import fenvaro.iab.lib.vip.VipConfig
import fenvaro.lib.weather.weather_data.City as CityWeather
import fenvaro.lib.weather.weather_data.WeatherDataManager
import app.weather.adapter.CitySearchResultAdapter
import app.settings.ItemState as ListItem
import app.settings.SettingsRegistry
import app.airquality.PricingPhaseParser
import app.weather.detail.WeatherCardHolder
import app.weather.detail.BaseCardHolder
import app.weather.detail.WelviNoHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.collections.y_2
import app.weather.model.City
import net.fenvaro.android.xmlparser.PrivacyActivity
import gift.GiftApp
import app.util.WeatherUtils
import app.vip.ui.BillingFragment
import app.vip.ui.LandscapeBillingFragment
import app.widget.task.CallbackAdapter as AddCityCallback
import app.weather.smart.SoldeNorSummary as AlertSummary
import sort.SortItem2 as SettingItem
import ya.OffersState as OfferUiState
import ya.OffersState
import app.binding.OverviewBinding
import alert.AlertListFragment as AlertDetailFragment

class ActionClickListener : View.OnClickListener {
    /**
     * Modes 0 to 10 each have their own branch in onClick, and any other value starts a purchase
     * through a BillingFragment.
     */
    val mode: Int
    val first: Any?
    val second: Any?

    constructor(mode: Int, first: Any?, second: Any?) {
        this.mode = mode
        this.first = first
        this.second = second
    }

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Shows the detail panel for the alert that matches the summary
                val summary = first as AlertSummary
                val adapter = second as SmartListAdapter
                val alertId = summary.alertId
                // The adapter's callback must be a ValueHolder wrapping the AlertDetailFragment;
                // if it is null or the summary has no alert id, the click does nothing.
                val holder = adapter.callback as ValueHolder?
                if (holder != null && alertId != null) {
                    val dialog = holder.value as AlertDetailFragment
                    val weather = WeatherDataManager.findCityById(dialog.cityId)
                    if (weather != null) {
                        // Finds the full alert in the city's current data by key; if the city has
                        // no alert with that id, the click returns without touching the panel.
                        val alert = weather.getAlerts().firstOrNull { it.key == alertId } ?: return
                        (dialog.mViewBinding.divAlertDetail as FrameLayout).visibility = View.VISIBLE
                        (dialog.mViewBinding.rvList as RecyclerView).visibility = View.GONE
                        dialog.backCallback.setEnabled(true)
                        (dialog.mViewBinding.tvAlertDetailTitle as TextView).text = alert.title
                        (dialog.mViewBinding.tvAlertDetailDescription as TextView).text = alert.text
                        val originalText = alert.summary
                        // The original text row is shown only for a non-null, non-empty summary,
                        // the same test TextUtils.isEmpty applies to the source and advice rows.
                        if (originalText != null && originalText.length != 0) {
                            dialog.mViewBinding.divAlertDetailOriginalText.visibility = View.VISIBLE
                            (dialog.mViewBinding.tvAlertDetailOriginalText as TextView).text = originalText
                        } else {
                            dialog.mViewBinding.divAlertDetailOriginalText.visibility = View.GONE
                        }
                        val source = alert.source
                        if (TextUtils.isEmpty(source)) {
                            // Source and advice rows are hidden when empty and shown otherwise.
                            dialog.mViewBinding.divAlertDetailSource.visibility = View.GONE
                        } else {
                            dialog.mViewBinding.divAlertDetailSource.visibility = View.VISIBLE
                            (dialog.mViewBinding.tvAlertDetailSource as AppCompatTextView).text = source
                        }
                        val umbrellaAdvice = alert.lastAction
                        if (TextUtils.isEmpty(umbrellaAdvice)) {
                            (dialog.mViewBinding.divAlertDetailAdvice as ConstraintLayout).visibility = View.GONE
                        } else {
                            (dialog.mViewBinding.divAlertDetailAdvice as ConstraintLayout).visibility = View.VISIBLE
                            dialog.mViewBinding.tvAlertDetailAdvice.text = umbrellaAdvice
                        }
                        // Times are formatted in the city's own time zone rather than the
                        // device's, so start and end match local time at that city; Date reads
                        // alert.start and alert.end as epoch milliseconds.
                        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
                        format.timeZone = weather.cityData.timeZone
                        dialog.mViewBinding.tvAlertDetailStartTime.text = format.format(Date(alert.start))
                        (dialog.mViewBinding.tvAlertDetailEndTime as AppCompatTextView).text =
                            format.format(Date(alert.end))
                        return
                    }
                }
                return
            }

            // The Snackbar's action listener runs before the bar is dismissed, so the action fires
            // with the same view that was clicked.
            1 -> { (second as View.OnClickListener).onClick(view); (first as Snackbar).dismiss() }

            2 -> {
                // Mode 2 is what the three-argument constructor at the end builds.
                val listener = (first as CommonSortSettingAdapter).listener
                (second as BaseViewHolder).adapterPosition
                listener!!
            }

            3 -> {
                val helper = (first as CitySearchResultAdapter).callback
                // Without a network, only the connection error toast is shown and nothing is
                // added.
                if (!WeatherUtils.isNetworkConnectedCompat(helper.activity)) {
                    helper.showToast(R.string.network_connection_error)
                } else {
                    val addingCities = helper.updatingCities
                    val city = second as City
                    // A city already being added is ignored, so repeated taps do not start a
                    // second request for it.
                    if (!addingCities.contains(city)) {
                        WeatherDataManager.copyCityList()
                        // Passes when at most 9 cities are saved, so the new city brings the list
                        // to at most 10; with 10 saved, the location_limit toast shows instead.
                        if (WeatherDataManager.copyCityList().size <= 9) {
                            for (weather in WeatherDataManager.copyCityList()) {
                                // A city counts as already saved only when both cityKey and
                                // accuWeatherKey match.
                                if (city.cityKey == weather.cityData.cityKey &&
                                    city.accuWeatherKey == weather.cityData.accuWeatherKey
                                ) {
                                    helper.showToast(R.string.city_exists)
                                    return
                                }
                            }
                            // The city is marked as in progress before the request is submitted,
                            // so the contains check above blocks further taps for it.
                            addingCities.add(city)
                            WeatherDataManager.submitRequest(city, null, false, false, 0, AddCityCallback(helper, 1))
                            val activity = helper.activity
                            // Any loading dialog already shown is dismissed before the updating
                            // dialog appears.
                            activity.dismissLoadingDialog()
                            activity.showLoadingDialog(R.string.Wech_updatingData)
                            return
                        }
                        helper.showToast(R.string.location_limit)
                    }
                }
                return
            }

            4 -> {
                val binding = first as c_2
                val item = second as ListItem
                val checkBox = binding.f as AppCompatCheckBox
                // The new state is the inverse of the box; it is saved under the item's name
                // before the box is set, so the stored value and the box agree after the click.
                val checked = !checkBox.isChecked
                SettingsRegistry.setEnabled(item.name, checked)
                checkBox.isChecked = checked
            }

            5 -> {
                val holder = first as WeatherCardHolder
                // Opens air quality detail for the holder's city index, then rebinds the holder's
                // header with the given city weather.
                AqiDetailActivity.launch(holder.itemView.context, holder.getCityIndex())
                holder.bindHeader(second as CityWeather)
            }

            6 -> {
                val holder: BaseCardHolder = first as WelviNoHolder
                CurrentWeatherActivity.start(
                    (second as OverviewBinding).rootView.context,
                    WeatherDataManager.copyCityList().indexOf(holder.city)
                )
            }

            7 -> {
                // The referrer value is percent-encoded so its inner = and & stay inside one
                // referrer parameter rather than splitting the download URL; the app tag goes into
                // the utm_source value.
                val url = (second as GiftApp).downloadUrl + "&referrer=utm_source%3Dsampleapps_exit_rate_ad_" +
                        PricingPhaseParser.getAppTag() + "%26utm_medium%3Dclick_download"
                y_2.o(first as Activity, url)
            }

            8 -> {
                val privacyActivity = first as PrivacyActivity
                // Loads the given URL, then shows the title and hides the error layout.
                privacyActivity.mWebView.loadUrl(second as String)
                privacyActivity.mTvTitle.visibility = View.VISIBLE
                privacyActivity.mLayoutErrorView.visibility = View.GONE
            }

            9 -> {
                val guideView = first as GuideLocationView
                val request = second as l_2
                val activity = guideView.context as GuideLocationActivity
                val accessor = activity.mAccessor
                // The request and the click time are stored on the accessor before requestLocation
                // runs, so both are in place when it starts.
                accessor.workSpec = request
                accessor.startTime = System.currentTimeMillis()
                accessor.requestLocation(activity)
            }

            10 -> {
                // Mode 10 and the fallback differ only in the fragment type; nothing happens when
                // the offers state has no result, and beforePurchase always runs before the
                // purchase.
                val offer = ((first as OfferUiState) as OffersState).result
                if (offer != null) {
                    val fragment = second as LandscapeBillingFragment
                    LandscapeBillingFragment.beforePurchase(fragment)
                    val activity = fragment.requireActivity()
                    VipConfig.purchase(activity, offer)
                }
            }

            else -> {
                val offer = ((first as OfferUiState) as OffersState).result
                if (offer != null) {
                    val fragment = second as BillingFragment
                    BillingFragment.beforePurchase(fragment)
                    val activity = fragment.requireActivity()
                    VipConfig.purchase(activity, offer)
                }
            }
        }
    }

    /**
     * Builds a mode 2 listener; the setting item argument is not kept.
     */
    constructor(adapter: CommonSortSettingAdapter, holder: BaseViewHolder, item: SettingItem) {
        this.mode = 2
        this.first = adapter
        this.second = holder
    }
}
