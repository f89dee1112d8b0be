/*
 * Fills the overview card of a weather list from a City. bindData writes the current conditions,
 * today's range, the next two days, the tips view, a video button and a one-line quick tip, and it
 * calls updateTipIcons to decide which umbrella, coat and sunscreen badges show. initView wires
 * the clicks to ActionListener, ActionClickListener and DayDetailClickListener, each with a
 * numeric code. handleCardClick opens ReadyDetailActivity with shared-element transitions for the
 * visible badges, then recomputes the badges.
 */
package app.weather.detail

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.datastore.core.h0_2
import androidx.work.TipsLocaleConfig
import com.fenvaro.common.component.widgets.MyMarqueeText
import com.fenvaro.weather.R
import com.fenvaro.weather.base.application.BaseApplication
import com.fenvaro.weather.ui.activity.ReadyDetailActivity
import com.fenvaro.weather.ui.widgets.icons.WeatherIConImageView
import com.fenvaro.weather.utils.WeatherDataUtil
import com.quavitia.weather.smart.view.tips.ComprehensiveTipsBaseView
import com.quavitia.weather.smart.view.tips.ComprehensiveTipsHorizonalView
import app.airquality.CommonUtils
import app.airquality.TypedItem
import app.airquality.ActiveDialogHolder
import app.filter2.InvokeFilter
import app.filter2.TipMatcher
import app.ui.widget.ActionClickListener
import lifecycleutil.FunctionObserver
import app.settings.SettingsRegistry
import app.tips.TipProvider
import app.tips.IndexedTipProvider
import app.tips.FullMoonTipProvider
import app.util.WeatherUtils
import app.util.ClickDebounce
import app.weather.model.DailyForecast
import app.weather.model.HourlyForecast
import app.caltara.CountryVideoUrls
import androidx.viewbinding.ViewBinding
import app.binding.OverviewBinding
import horoscope.HoroscopeFilterItem as OverviewTipItem
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import fenvaro.lib.weather.weather_data.City
import java.util.Locale

/**
 * binding and city come from BaseCardHolder. Every method here casts binding to OverviewBinding,
 * so the holder must be created with that binding type.
 */
class WelviNoHolder(binding: ViewBinding) : BaseCardHolder(binding) {
    /**
     * Holds the dailyKey of the first next-day slot. It is updated only when at least three daily
     * entries exist; otherwise it keeps the value from an earlier bind.
     */
    @JvmField
    var firstDayKey: String? = null
    /**
     * Same rule as firstDayKey, for the second slot, which is filled from daily[2].
     */
    @JvmField
    var secondDayKey: String? = null

    /**
     * Each section has its own null check. A city without hourly data still gets its daily data
     * and tips filled, and the views of a skipped section keep whatever an earlier bind left in
     * them.
     */
    override fun bindData(position: Int, city: City) {
        System.currentTimeMillis()
        // Hours from now onward, starting at index 0. The same list feeds updateTipIcons below.
        val hourList = WeatherUtils.subListFromNow(0, city.getHourlyForecasts())
        val nullHours = WeatherUtils.isAllNull(hourList)
        val overview = binding as OverviewBinding
        if (!nullHours) {
            val nowForecast = hourList[0] as HourlyForecast
            // In right-to-left locales the current block stacks vertically and the icon's start
            // margin is set to 0; other locales lay it out horizontally.
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                overview.layoutCurrent.orientation = LinearLayout.VERTICAL
                (overview.currentIconView.layoutParams as LinearLayout.LayoutParams).marginStart = 0
            } else {
                overview.layoutCurrent.orientation = LinearLayout.HORIZONTAL
            }
            overview.tvCurrentTemp.text = WeatherUtils.formatTemperature(nowForecast.temperature)
            if (city.cityData != null) {
                // A nonzero state for 64 is written back through setRequestState with an empty
                // array and true; a state of zero is left untouched.
                val requestWeatherIndex = city.getRequestState(64)
                if (requestWeatherIndex != 0) {
                    city.setRequestState(IntArray(0), requestWeatherIndex, true)
                }
                overview.currentIconView.setCityId(city.cityData.cityId)
                // Code 1 routes icon clicks; the video button below uses code 0.
                overview.currentIconView.setOnClickListener(ActionListener(this, 1))
            }
            overview.tvCondition.text = nowForecast.label
            // Background type 0 forces white text, since -1 is the opaque white ARGB int. Other
            // types take the colour tied to the current condition code.
            if (TypedItem.getBackgroundType(itemView.context) == 0) {
                overview.tvCondition.setTextColor(-1)
            } else {
                overview.tvCondition.setTextColor(BaseApplication.instance.resources.getColor(WeatherDataUtil.getTextColor(nowForecast.code)))
            }
        }
        val daily = city.getDailyForecasts()
        if (!WeatherUtils.isAllNull(daily)) {
            // daily[0] is treated as today. It drives the high and low values and the badge icons.
            val todayForecast = daily[0] as DailyForecast
            overview.tvHighTemp.text = WeatherUtils.formatTemperature(todayForecast.maxTemperature)
            overview.tvLowTemp.text = WeatherUtils.formatTemperature(todayForecast.minTemperature)
            updateTipIcons(hourList, todayForecast)
            // The two slots read indices 1 and 2, so a list with fewer than three entries hides
            // the whole strip.
            if (daily.size >= 3) {
                overview.nextDays.containerLayout.visibility = View.VISIBLE
                val weekdayFormat = WeatherUtils.getWeekdayFormat()
                val timeFormatter = WeatherUtils.getTimeFormatter()
                val zone = city.cityData.timeZone
                // Without a zone, both formatters keep whatever zone WeatherUtils gave them.
                if (zone != null) {
                    timeFormatter.timeZone = zone
                    weekdayFormat.timeZone = zone
                }
                val forecast1 = daily[1] as DailyForecast
                firstDayKey = forecast1.dailyKey
                val max1 = WeatherUtils.formatTemperature(forecast1.maxTemperature)
                val min1 = WeatherUtils.formatTemperature(forecast1.minTemperature)
                val nextDays = overview.nextDays
                (nextDays.tvDay1Date as MyMarqueeText).text = weekdayFormat.format(forecast1.timestamp) + "(" + timeFormatter.format(forecast1.timestamp) + ")"
                nextDays.tvDay1Temp.text = "$max1 / $min1"
                (nextDays.ivDay1Icon as WeatherIConImageView).setWeatherIcon(forecast1.precipitationProbability)
                val forecast2 = daily[2] as DailyForecast
                secondDayKey = forecast2.dailyKey
                val max2 = WeatherUtils.formatTemperature(forecast2.maxTemperature)
                val min2 = WeatherUtils.formatTemperature(forecast2.minTemperature)
                (nextDays.tvDay2Date as MyMarqueeText).text = weekdayFormat.format(forecast2.timestamp) + "(" + timeFormatter.format(forecast2.timestamp) + ")"
                nextDays.tvDay2Temp.text = "$max2 / $min2"
                (nextDays.ivDay2Icon as WeatherIConImageView).setWeatherIcon(forecast2.precipitationProbability)
            } else {
                overview.nextDays.containerLayout.visibility = View.GONE
            }
        }
        val tipView: ComprehensiveTipsHorizonalView = overview.tipsView
        val tipItem = OverviewTipItem()
        val tipItems = tipView.collector.items
        // Replace any earlier item of this kind before adding the new one
        tipItems.removeIf(InvokeFilter(TipMatcher(tipItem)))
        tipItems.add(tipItem)
        val tipsBase: ComprehensiveTipsBaseView = overview.tipsView
        val tipClickListener = ItemHolderRef(this)
        // A different city clears the cached tip text and the custom pairs so that tips from the
        // earlier city don't remain. Rebinding the same city keeps them.
        if (tipsBase.mWeatherData != city) {
            tipsBase.tipText = null
            tipsBase.customLoadDataPairList.clear()
        }
        tipsBase.mWeatherData = city
        tipsBase.comTipsInterface = tipClickListener
        tipsBase.updateTips(city)
        val owner = tipsBase.getLifecycleOwner()
        if (owner != null) {
            // A new observer is added on every bind that finds an owner. Each change of
            // changeCounter then reaches the tips view through h0_2 with code 12.
            SettingsRegistry.changeCounter.observe(owner, FunctionObserver(1, h0_2(tipsBase, 12)))
        }
        // This section uses the holder's stored city, not the argument. When that city is null,
        // the video button keeps its earlier state and listener.
        val currentCity = this.city
        if (currentCity != null) {
            val cityData = currentCity.cityData
            // The button shows only when a channel url exists for the city's country code.
            // Otherwise its listener is removed as well as the button being hidden.
            val isExist = CountryVideoUrls.countryChannels.findChannelUrl(cityData.countryCode) != null
            if (isExist) {
                overview.videoButton.setVisibility(View.VISIBLE)
                overview.videoButton.setOnClickListener(ActionListener(this, 0))
            } else {
                overview.videoButton.setOnClickListener(null)
                overview.videoButton.setVisibility(View.GONE)
            }
        }
        val strArr = arrayOf("en", "nl", "sv", "it")
        // This sets a global flag, not state of this card. For example, "fr" sets it true and "nl"
        // sets it false.
        TipsLocaleConfig.isOtherLanguage = !strArr.asList().contains(Locale.getDefault().language)
        var shortTips: String? = null
        // Quick tips are computed only when request state 8 is zero or negative; otherwise the row
        // is hidden below.
        if (city.getRequestState(8) <= 0) {
            val store = city.records
            val hourlyFuture = store.getUnflaggedAlternateList(48)
            val dailyFuture = store.getUnflaggedList(5)
            // With provider type 1 and any daily data, the first day's summary is used as it is.
            // Otherwise the providers run only when there are at least 24 hourly entries, and
            // fewer entries give no tip.
            if (city.dataProvider.type == 1 && dailyFuture.size > 0) {
                shortTips = (dailyFuture[0] as DailyForecast).summary
            } else if (hourlyFuture.size >= 24) {
                try {
                    val cityData2 = city.cityData
                    val cityId = cityData2.cityId
                    val zone = cityData2.timeZone
                    // Providers are tried in this fixed order: indices 2, 1, 3, 5, 6, 4, 0 and 7,
                    // then the full-moon provider. The sequence is lazy, so the first non-empty
                    // tip stops the remaining providers from running.
                    shortTips = arrayOf<TipProvider>(
                        IndexedTipProvider(2), IndexedTipProvider(1), IndexedTipProvider(3),
                        IndexedTipProvider(5), IndexedTipProvider(6), IndexedTipProvider(4),
                        IndexedTipProvider(0), IndexedTipProvider(7), FullMoonTipProvider()
                    ).asSequence().map(
                        fun (provider: TipProvider): String? {
                            // zone!! throws when the city has no time zone, and the catch below
                            // turns that into no tip.
                            return provider.getTip(zone!!, hourlyFuture, dailyFuture)
                        }
                    ).firstOrNull { !it.isNullOrEmpty() }
                    if(shortTips!= null) Log.i("SmartQuickTips", "quickTips = $shortTips")
                } catch (th: Throwable) {
                    th.printStackTrace()
                    shortTips = null
                }
            }
        }
        // Null hides the whole quick-tips row; any other value, empty text included, is shown.
        if (shortTips != null) {
            overview.tvQuickTips.text = shortTips
            overview.quickTipsLayout.visibility = View.VISIBLE
        } else {
            overview.quickTipsLayout.visibility = View.GONE
        }
    }

    override fun prepare() {

    }

    /**
     * Click codes are 6 for the root through ActionClickListener; 0 and 1 for the day slots, 2 for
     * the umbrella, 3 for the coat and 4 for the sunscreen through DayDetailClickListener.
     */
    override fun initView(binding: ViewBinding) {
        val itemBinding = binding as OverviewBinding
        itemBinding.rootView.setOnClickListener(ActionClickListener(6, this, itemBinding))
        val nextDays = itemBinding.nextDays
        (nextDays.day1Layout as ConstraintLayout).setOnClickListener(DayDetailClickListener(this, 0))
        (nextDays.day2Layout as ConstraintLayout).setOnClickListener(DayDetailClickListener(this, 1))
        itemBinding.umbrellaView.setOnClickListener(DayDetailClickListener(this, 2))
        itemBinding.coatView.setOnClickListener(DayDetailClickListener(this, 3))
        itemBinding.sunscreenView.setOnClickListener(DayDetailClickListener(this, 4))
    }

    /**
     * Each badge is decided on its own and gated by its own setting, which defaults to on. The
     * whole row is hidden when there is no current hour or no forecast for today.
     */
    fun updateTipIcons(hourlyData: List<HourlyForecast>?, todayForecast: DailyForecast?) {
        val recentList = WeatherUtils.subListFromNow(0, hourlyData)
        val isEmptyData = WeatherUtils.isAllNull(recentList)
        val overview = binding as OverviewBinding
        if (isEmptyData || todayForecast == null) {
            overview.itemsLayout.visibility = View.GONE
            return
        }
        // isAllNull can be false while the first entry is null, so the current hour is checked
        // separately.
        if (recentList[0] == null) {
            overview.itemsLayout.visibility = View.GONE
            return
        }
        overview.itemsLayout.visibility = View.VISIBLE
        val showUmbrella: Boolean = WeatherUtils.getCachedBoolean(WeatherUtils.application, "setting_bring_umbrella", true)
        var bringUmbrellaForRain = false
        var bringUmbrellaForSnow = false
        if (showUmbrella) {
            val canBringUmbrellaForRain = WeatherUtils.isUmbrellaWithRain()
            // The threshold defaults to 50 and applies to rain and snow alike.
            val umbrellaThreshold: Int = WeatherUtils.getCachedInt(WeatherUtils.application, 50, "setting_umbrella_prob")
            // Before sunset both readings count and the higher one wins; after sunset only the
            // reading with false is used. For example, readings of 30 and 60 before sunset give
            // 60, which meets the default threshold of 50.
            val todayRainProb: Double = if (WeatherUtils.isBeforeSunset(todayForecast)) {
                Math.max(
                    CommonUtils.getFieldAsInt(todayForecast, true)
                        .toDouble(),
                    CommonUtils.getFieldAsInt(todayForecast, false)
                        .toDouble()
                )
            } else {
                CommonUtils.getFieldAsInt(todayForecast, false)
                    .toDouble()
            }
            val todaySnowProb: Double = if (WeatherUtils.isBeforeSunset(todayForecast)) {
                Math.max(
                    CommonUtils.getPrimaryIntField(todayForecast, true).toDouble(),
                    CommonUtils.getPrimaryIntField(todayForecast, false).toDouble()
                )
            } else {
                CommonUtils.getPrimaryIntField(todayForecast, false)
                    .toDouble()
            }
            // Negative readings are clamped to 0. A reading of -1 therefore becomes 0, which
            // passes only a threshold of 0 or less.
            val rain: Double = Math.max(0.0, todayRainProb)
            val snow: Double = Math.max(0.0, todaySnowProb)
            // Rain and snow each need their own umbrella check to pass, and either one alone is
            // enough to show the umbrella.
            bringUmbrellaForRain = canBringUmbrellaForRain && rain >= umbrellaThreshold.toDouble()
            bringUmbrellaForSnow = WeatherUtils.isUmbrellaWithSnow() && snow >= umbrellaThreshold.toDouble()
        }
        val showSunscreen: Boolean = WeatherUtils.getCachedBoolean(WeatherUtils.application, "setting_bring_sunscreen", true)
        var bringSunscreen = false
        if (showSunscreen) {
            // The UV threshold defaults to 6.
            val userUvThreshold: Int = WeatherUtils.getCachedInt(WeatherUtils.application, 6, "setting_sunscreen_prob")
            // Hours are scanned until one day (86400000 ms) after today's timestamp. The first
            // hour at or above the threshold shows sunscreen; for example, with a threshold of 6
            // and hourly values of 3, 5 and 7, the scan stops at 7.
            for (recentDataItem in recentList as List<HourlyForecast>) {
                if (recentDataItem.time >= todayForecast.timestamp + 86400000L) {
                    break
                }
                val uvIndex = ActiveDialogHolder.getUvIndex(recentDataItem)
                // A negative hourly index falls back to the daily value
                if (uvIndex < 0) {
                    // When the daily value is below the threshold, the scan ends with no
                    // sunscreen; otherwise the sunscreen shows.
                    if (CommonUtils.getOrderValue(todayForecast) < userUvThreshold) {
                        break
                    }
                } else if (uvIndex < userUvThreshold) {
                    continue
                }
                bringSunscreen = true
                break
            }
        }
        val bringCoast: Boolean = WeatherUtils.getCachedBoolean(WeatherUtils.application, "setting_bring_coast", true)
        var bringWinterClothes = false
        if (bringCoast) {
            val currentCity = city
            // The coat threshold defaults to 15.0. The coat shows whenever getTemperatureWarning
            // returns non-empty text, and a null holder city leaves it hidden.
            val coastThreshold = WeatherUtils.getCachedFloat(WeatherUtils.application, "setting_coast_prob", 15.0f).toDouble()
            if (currentCity != null && bringCoast) {
                bringWinterClothes = !TextUtils.isEmpty(TypedItem.getTemperatureWarning(currentCity, bringCoast, coastThreshold))
            }
        }
        // Once the row is shown, all three visibilities are written, so a badge that no longer
        // applies is hidden.
        overview.sunscreenView.visibility = if (bringSunscreen) View.VISIBLE else View.GONE
        overview.coatView.setVisibility(if (bringWinterClothes) View.VISIBLE else View.GONE)
        overview.umbrellaView.visibility = if (bringUmbrellaForRain || bringUmbrellaForSnow) View.VISIBLE else View.GONE
    }

    /**
     * The transition names of hidden badges are empty and get filtered out, so only the row and
     * the visible badges animate into ReadyDetailActivity.
     */
    fun handleCardClick() {
        val ads = binding as OverviewBinding
        val itemDateTransition = Pair<View, String>(
            ads.itemsLayout,
            getString(R.string.setting_transition_name_item)
        )
        val umbrellaTransition = Pair<View, String>(
            ads.umbrellaView,
            if (ads.umbrellaView.visibility == View.VISIBLE) getString(R.string.overview_transition_umbrella) else ""
        )
        val snowTransition = Pair<View, String>(
            ads.coatView,
            if (ads.coatView.visibility == View.VISIBLE) getString(R.string.overview_transition_coat) else ""
        )
        val coastTransition = Pair<View, String>(
            ads.sunscreenView,
            if (ads.sunscreenView.visibility == View.VISIBLE) getString(R.string.overview_transition_sunscreens) else ""
        )
        val pairs = arrayOf(
            itemDateTransition,
            umbrellaTransition,
            snowTransition,
            coastTransition
        ).filter { !TextUtils.isEmpty(it.second as CharSequence?) }
            .toTypedArray()
        val context = itemView.context as Activity
        val selectCityIndex = getCityIndex()
        // A fast repeated click skips the launch, but the badges below are still recomputed.
        if (!ClickDebounce.isFastClick()) {
            val intent = Intent(context, ReadyDetailActivity::class.java)
            // The detail screen receives the city index from getCityIndex under the key
            // "position".
            intent.putExtra("position", selectCityIndex)
            context.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(context, *pairs).toBundle())
        }
        // This uses the holder's stored city. When that city is null or has no daily data, the
        // badges stay as they were.
        val currentCity = city
        if (currentCity != null) {
            val daily = currentCity.getDailyForecasts()
            if (!WeatherUtils.isAllNull(daily)) {
                val todayForecast = daily[0] as DailyForecast
                updateTipIcons(WeatherUtils.subListFromNow(0, currentCity.getHourlyForecasts()), todayForecast)
            }
        }
    }

}
