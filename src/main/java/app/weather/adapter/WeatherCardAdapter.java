/*
 * Builds the cards of a scrolling weather screen for one city. Each entry of items is cast to
 * SortItem, and its getType value becomes the RecyclerView view type. onCreateViewHolder switches
 * on that type, inflates the matching layout and null-checks every required child, then packs the
 * children into a binding object wrapped in a BaseCardHolder subtype; a missing child throws
 * NullPointerException naming its id. onBindViewHolder hands each holder the shared weatherData
 * City and this adapter as listener, then calls bindData, and onViewRecycled calls prepare on
 * holders leaving the screen. items and weatherData are plain public fields read on every count,
 * type and bind call, and a null weatherData is passed to holders as is.
 */
package app.weather.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.model.w_2;

import com.fenvaro.common.component.uihelper.aqi.CpAqiIndexValueHolder;
import com.fenvaro.common.component.uihelper.earth.CpEarthQuakeCardLayout;
import com.fenvaro.common.component.uihelper.radarview.CpBaseRadarCardFacade;
import com.fenvaro.common.component.widgets.BaseLineTextView;
import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.jpweatherinfo.japan.other.CpJpOtherWeatherInfoCard;
import com.fenvaro.jpweatherinfo.japan.report.CpAlvaVioReportCard;
import com.fenvaro.jpweatherinfo.japan.typhoon.CpJpTyphoonCard;
import com.fenvaro.jpweatherinfo.japan.volcano.CpJpVolcanoEarthQuakeInfoCard;
import com.fenvaro.weather.R;
import com.fenvaro.weather.base.ads.LargeNativeAdView;
import com.fenvaro.weather.ui.widgets.AirQualityArcView;
import com.fenvaro.weather.ui.widgets.HRecyclerViewAtViewPager2;
import com.fenvaro.weather.ui.widgets.UvLineIndexView;
import com.fenvaro.weather.ui.widgets.icons.WeatherIConImageView;
import com.fenvaro.weather.ui.widgets.sunmoon.SunRiseLayout;
import com.quavitia.weather.smart.view.tips.ComprehensiveTipsHorizonalView;

import app.weather.detail.AdCardViewHolder;
import app.weather.detail.WeatherDataCallback;
import app.weather.detail.BaseCardHolder;
import app.weather.detail.HourlyForecastCard;
import app.weather.detail.WelviNoHolder;
import app.weather.detail.SunMoonCard;
import app.weather.detail.WeatherCardBinder;
import app.weather.detail.WeatherCardHolder;

import app.ids.LayoutIds;
import app.ids.ViewIds;

import app.binding.EarthQuakeCardBinding;
import app.binding.HoroscopeBinding;
import app.binding.ImagePairBinding;
import app.binding.JpOtherWeatherBinding;
import app.binding.AlvaVioReportBinding;
import app.binding.HorizontalListBinding;
import app.binding.MarqueeListBinding;
import app.binding.NativeAdBinding;
import app.binding.OverviewBinding;
import app.binding.RadarCardBinding;
import app.binding.RecyclerListBinding;
import app.binding.RootOnlyBinding;
import app.binding.SunriseBinding;
import app.binding.TextCardBinding;
import app.binding.TyphoonBinding;
import app.binding.VolcanoBinding;
import app.binding.AirQualityBinding;

import forecast.TwoDayForecastHolder;
import app.datasource.DataSourceBinding;
import sort.SortItem;

import fenvaro.lib.weather.weather_data.City;

import kotlin.collections.y_2;

import java.util.ArrayList;
import java.util.List;

import quavitia.moon.common_ui.horoscope.holder.ConHoroscopeHolderView;

/**
 * Every holder this adapter creates is a BaseCardHolder subtype, because each switch branch
 * assigns to a variable of that type. The casts in both bind methods and in onViewRecycled depend
 * on that, even though the declared generic type is only RecyclerView.ViewHolder.
 */
public final class WeatherCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList pendingItems;
    /**
     * Raw list whose elements must be SortItem instances, since getItemViewType casts each one;
     * anything else fails with ClassCastException when its position is first laid out. A null list
     * is allowed and counts as empty.
     */
    public ArrayList items;
    /**
     * The one City shared by every card. Each bind copies this reference into the holder's city
     * field, so a holder keeps the City it was last bound with until RecyclerView binds it again.
     */
    public City weatherData;

    @Override
    public final int getItemCount() {
        // Reads the field once into a local so the null check and the size call see the same list:
        // null gives 0 cards, and a list of five entries gives 5.
        ArrayList list = this.items;
        return list == null ? 0 : list.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // No null or bounds guard here. RecyclerView asks only for positions below getItemCount,
        // so a null items list reports 0 and this line is never reached. The int returned is the
        // viewType that onCreateViewHolder switches on: a SortItem whose getType is 5 gets the
        // AQI/UV card, and one returning 2 falls to the empty default layout.
        return ((SortItem) this.items.get(position)).getType();
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        // The cast holds for every holder from onCreateViewHolder. The base call runs first, then
        // prepare is invoked on the holder as it leaves the screen, before RecyclerView can bind
        // it to another position.
        BaseCardHolder cardHolder = (BaseCardHolder) holder;
        super.onViewRecycled(cardHolder);
        cardHolder.prepare();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseCardHolder cardHolder = (BaseCardHolder) holder;
        // The chained assignment stores weatherData into the holder's city field and keeps the
        // same reference in a local for bindData, so both hold the same City, null included.
        City city = cardHolder.city = this.weatherData;
        // timing calls whose results are not used
        System.currentTimeMillis();
        // The adapter registers itself as the holder's listener on every bind. Both city and
        // listener are written before bindData runs, so they are already in place during that
        // call.
        cardHolder.listener = this;
        // Every card type goes through this one call; type-specific work happens in whichever
        // bindData the holder's own class provides.
        cardHolder.bindData(position, city);
        System.currentTimeMillis();
        cardHolder.toString();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        BaseCardHolder cardHolder = (BaseCardHolder) holder;
        // A payload-only refresh still runs a full bindData for the WelviNoHolder at position 0,
        // so the overview card picks up the current weatherData even when only payloads were sent.
        // Other holders at position 0, or this holder at any other position, get no extra bind
        // here.
        if (position == 0 && cardHolder instanceof WelviNoHolder) {
            // Passes weatherData straight into bindData and leaves city and listener untouched;
            // only the two-argument bind reached next through the base call sets those fields.
            cardHolder.bindData(position, this.weatherData);
        }

        // The base call forwards to the two-argument onBindViewHolder, so the WelviNoHolder at
        // position 0 is bound twice on this path: once above and once through that method.
        super.onBindViewHolder(cardHolder, position, payloads);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the parent's context, so each card uses that context's theme and
        // resources. Every inflate below passes attachToRoot false, leaving RecyclerView to attach
        // the item view itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Assigned by exactly one branch. Each case either sets it and breaks or throws, so the
        // return at the end always has a holder.
        BaseCardHolder holder;
        View view;
        // viewType is the SortItem type from getItemViewType. Each case follows the same steps:
        // inflate, call y_2.f for each required id, stop at the first null, then build the binding
        // and holder. Values with no case, such as 2 or 9, share the empty default layout.
        switch (viewType) {
            // Overview card. It checks three groups in order: the outer AQI holder, tips view and
            // include; then the children of the two-day include; then the remaining outer views.
            // Each group ends at its own throw, so the error points at the level that failed.
            case 1: {
                view = inflater.inflate(R.layout.item_main_weather_overview, parent, false);
                // id is overwritten before every check. When a null drops control out of the
                // nesting, id still holds the id that failed, and the exception can name it
                // through getResourceName.
                int id = R.id.aqi_view_holder;
                CpAqiIndexValueHolder aqiCpIndexViewHolder = (CpAqiIndexValueHolder) y_2.f(id, view);
                if (aqiCpIndexViewHolder != null) {
                    id = R.id.comprehensiveTipsView;
                    ComprehensiveTipsHorizonalView comprehensiveTipsView = (ComprehensiveTipsHorizonalView) y_2.f(id, view);
                    if (comprehensiveTipsView != null) {
                        id = R.id.include_two_day;
                        View includeView = y_2.f(id, view);
                        if (includeView != null) {
                            // Children of the include are checked against includeView rather than
                            // view and use their own counter, includeId. A missing child of the
                            // include is therefore reported through includeView's resources at the
                            // throw that follows this block.
                            int includeId = R.id.cl_day2;
                            ConstraintLayout clDay2 = (ConstraintLayout) y_2.f(includeId, includeView);
                            if (clDay2 != null) {
                                includeId = R.id.cl_day3;
                                ConstraintLayout clDay3 = (ConstraintLayout) y_2.f(includeId, includeView);
                                if (clDay3 != null) {
                                    includeId = R.id.iv_next_day_weather;
                                    WeatherIConImageView ivNextDay = (WeatherIConImageView) y_2.f(includeId, includeView);
                                    if (ivNextDay != null) {
                                        includeId = R.id.iv_third_day_weather;
                                        WeatherIConImageView ivThirdDay = (WeatherIConImageView) y_2.f(includeId, includeView);
                                        if (ivThirdDay != null) {
                                            includeId = R.id.tv_next_day_date;
                                            MyMarqueeText tvNextDayDate = (MyMarqueeText) y_2.f(includeId, includeView);
                                            if (tvNextDayDate != null) {
                                                includeId = R.id.tv_next_day_temp;
                                                TextView tvNextDay = (TextView) y_2.f(includeId, includeView);
                                                if (tvNextDay != null) {
                                                    includeId = R.id.tv_third_day_date;
                                                    MyMarqueeText tvThirdDayDate = (MyMarqueeText) y_2.f(includeId, includeView);
                                                    if (tvThirdDayDate != null) {
                                                        includeId = R.id.tv_third_day_temp;
                                                        TextView tvThirdDay = (TextView) y_2.f(includeId, includeView);
                                                        if (tvThirdDay != null) {
                                                            includeId = R.id.view_center_ver;
                                                            View viewCenterVer = y_2.f(includeId, includeView);
                                                            if (viewCenterVer != null) {
                                                                // includeView is cast to ConstraintLayout, so the
                                                                // include's root must be one. The
                                                                // TwoDayForecastHolder is built before the remaining
                                                                // outer views are checked; if one of those is
                                                                // missing, it is dropped when the exception is
                                                                // thrown.
                                                                TwoDayForecastHolder includeTwoDay = new TwoDayForecastHolder((ConstraintLayout) includeView, clDay2, clDay3, ivNextDay, ivThirdDay, tvNextDayDate, tvNextDay, tvThirdDayDate, tvThirdDay, viewCenterVer, 1);
                                                                // Back in the outer card, the checks resume with id.
                                                                // From here a miss falls through to the first throw
                                                                // below, which reads id and view.
                                                                id = R.id.iv_bring_sunscrens;
                                                                ImageView ivBringSunscrens = (ImageView) y_2.f(id, view);
                                                                if (ivBringSunscrens != null) {
                                                                    id = R.id.iv_bring_tempreture;
                                                                    ImageView ivBringTempreture = (ImageView) y_2.f(id, view);
                                                                    if (ivBringTempreture != null) {
                                                                        id = R.id.iv_bring_umbrella;
                                                                        ImageView ivBringUmbrella = (ImageView) y_2.f(id, view);
                                                                        if (ivBringUmbrella != null) {
                                                                            id = R.id.iv_temp_max;
                                                                            AppCompatImageView imageView2 = (AppCompatImageView) y_2.f(id, view);
                                                                            if (imageView2 != null) {
                                                                                id = R.id.iv_temp_min;
                                                                                AppCompatImageView imageView5 = (AppCompatImageView) y_2.f(id, view);
                                                                                if (imageView5 != null) {
                                                                                    id = R.id.iv_weather_descript;
                                                                                    AppCompatImageView imageView3 = (AppCompatImageView) y_2.f(id, view);
                                                                                    if (imageView3 != null) {
                                                                                        id = R.id.iv_weather_video;
                                                                                        ImageView imageView6 = (ImageView) y_2.f(id, view);
                                                                                        if (imageView6 != null) {
                                                                                            id = R.id.ll_cur_temp_range;
                                                                                            LinearLayout linearLayout2 = (LinearLayout) y_2.f(id, view);
                                                                                            if (linearLayout2 != null) {
                                                                                                id = R.id.ll_temp_aqi_layout;
                                                                                                LinearLayout linearLayout4 = (LinearLayout) y_2.f(id, view);
                                                                                                if (linearLayout4 != null) {
                                                                                                    id = R.id.ll_weather_bring;
                                                                                                    LinearLayout linearLayout3 = (LinearLayout) y_2.f(id, view);
                                                                                                    if (linearLayout3 != null) {
                                                                                                        id = R.id.ll_weather_descript;
                                                                                                        LinearLayout linearLayout5 = (LinearLayout) y_2.f(id, view);
                                                                                                        if (linearLayout5 != null) {
                                                                                                            id = R.id.tv_cur_temp;
                                                                                                            BaseLineTextView tvCurTempView = (BaseLineTextView) y_2.f(id, view);
                                                                                                            if (tvCurTempView != null) {
                                                                                                                id = R.id.tv_cur_weather_state;
                                                                                                                MyMarqueeText tvCurWeatherState = (MyMarqueeText) y_2.f(id, view);
                                                                                                                if (tvCurWeatherState != null) {
                                                                                                                    id = R.id.tv_temp_max;
                                                                                                                    TextView tvTempMax = (TextView) y_2.f(id, view);
                                                                                                                    if (tvTempMax != null) {
                                                                                                                        id = R.id.tv_temp_min;
                                                                                                                        TextView tvTempMin = (TextView) y_2.f(id, view);
                                                                                                                        if (tvTempMin != null) {
                                                                                                                            id = R.id.tv_weather_descript;
                                                                                                                            TextView tvWeatherDes = (TextView) y_2.f(id, view);
                                                                                                                            if (tvWeatherDes != null) {
                                                                                                                                // The root view is cast to ConstraintLayout, so the
                                                                                                                                // overview layout's root must be one. Several
                                                                                                                                // arguments share a type, for example the three
                                                                                                                                // ImageViews and the two min and max TextViews, so
                                                                                                                                // swapping them would still compile; the order must
                                                                                                                                // match the OverviewBinding constructor.
                                                                                                                                OverviewBinding overviewBinding = new OverviewBinding((ConstraintLayout) view, aqiCpIndexViewHolder, comprehensiveTipsView, includeTwoDay, ivBringSunscrens, ivBringTempreture, ivBringUmbrella, imageView6, linearLayout4, linearLayout3, linearLayout5, tvCurTempView, tvCurWeatherState, tvTempMax, tvTempMin, tvWeatherDes);
                                                                                                                                // The overview card is the only type that gets a
                                                                                                                                // WelviNoHolder, which the payload bind above
                                                                                                                                // treats as a special case.
                                                                                                                                holder = new WelviNoHolder(overviewBinding);
                                                                                                                                new Handler();
                                                                                                                                break;
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }

                                                                // Reached when any outer view from
                                                                // iv_bring_sunscrens through tv_weather_descript is
                                                                // missing. For example, if tv_temp_max has no match,
                                                                // id is R.id.tv_temp_max here and the message ends
                                                                // with that view's resource name.
                                                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // Reached for a missing child of the two-day include, from cl_day2
                            // through view_center_ver. includeId names that child and is resolved
                            // through includeView's resources.
                            throw new NullPointerException("Missing required view with ID: ".concat(includeView.getResources().getResourceName(includeId)));
                        }
                    }
                }

                // Reached when the AQI holder, the tips view or the include itself is missing; id
                // still holds whichever of those three failed.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
            case 3: {
                // The hourly card gets a WeatherCardHolder with mode 2 and a cache that starts out
                // null, unlike the AQI/UV card, which is given a WeatherDataCallback as its cache.
                view = inflater.inflate(R.layout.item_main_weather_hourly_forecast, parent, false);
                // Same reuse of id as in the overview case: each reassignment comes before its
                // check, so the single throw after the nesting names the view that failed.
                int id = R.id.iv_more;
                ImageView ivMore = (ImageView) y_2.f(id, view);
                if (ivMore != null) {
                    id = R.id.rv_hourly;
                    // The hourly list must be an HRecyclerViewAtViewPager2 in the layout. Any
                    // other view under that id fails this cast with ClassCastException, not with
                    // the missing-view exception.
                    HRecyclerViewAtViewPager2 rvHourly = (HRecyclerViewAtViewPager2) y_2.f(id, view);
                    if (rvHourly != null) {
                        id = R.id.tv_next_day;
                        TextView tvNextDay = (TextView) y_2.f(id, view);
                        if (tvNextDay != null) {
                            id = R.id.tv_third_day;
                            TextView tvThirdDay = (TextView) y_2.f(id, view);
                            if (tvThirdDay != null) {
                                id = R.id.tv_title;
                                TextView tvTitle = (TextView) y_2.f(id, view);
                                if (tvTitle != null) {
                                    id = R.id.tv_today;
                                    MyMarqueeText tvToday = (MyMarqueeText) y_2.f(id, view);
                                    if (tvToday != null) {
                                        // tvNextDay and tvThirdDay share a type, so swapping them
                                        // here would still compile; their order must match the
                                        // HorizontalListBinding constructor's parameters.
                                        HorizontalListBinding hourlyForecastBinding = new HorizontalListBinding((ConstraintLayout) view, ivMore, rvHourly, tvNextDay, tvThirdDay, tvToday);
                                        WeatherCardHolder cardHolder = new WeatherCardHolder(hourlyForecastBinding, 2);
                                        holder = cardHolder;
                                        cardHolder.cache = null;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
            // Type 4 pairs the item_main_weather_ten_days layout with an HourlyForecastCard holder
            // that wraps a MarqueeListBinding.
            case 4: {
                view = inflater.inflate(R.layout.item_main_weather_ten_days, parent, false);
                int id = R.id.iv_more;
                ImageView ivMore = (ImageView) y_2.f(id, view);
                if (ivMore != null) {
                    id = R.id.rv_data;
                    RecyclerView rvData = (RecyclerView) y_2.f(id, view);
                    if (rvData != null) {
                        id = R.id.tv_prcp;
                        MyMarqueeText tvPrcp = (MyMarqueeText) y_2.f(id, view);
                        if (tvPrcp != null) {
                            id = R.id.tv_temp;
                            MyMarqueeText tvMarqueeTemp = (MyMarqueeText) y_2.f(id, view);
                            if (tvMarqueeTemp != null) {
                                id = R.id.tv_title;
                                TextView tvTitle = (TextView) y_2.f(id, view);
                                if (tvTitle != null) {
                                    id = R.id.tv_wind;
                                    MyMarqueeText tvWind = (MyMarqueeText) y_2.f(id, view);
                                    if (tvWind != null) {
                                        // Three MyMarqueeText views are passed in the order prcp,
                                        // temp, wind. Because they share a type, any mix-up would
                                        // compile and fill the wrong column.
                                        MarqueeListBinding binding = new MarqueeListBinding((ConstraintLayout) view, ivMore, rvData, tvPrcp, tvMarqueeTemp, tvWind);
                                        holder = new HourlyForecastCard(binding);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
            // AQI/UV card: every child is null-checked in one chain. Its root is cast to
            // LinearLayout rather than ConstraintLayout, so the layout's root must be a
            // LinearLayout.
            case 5: {
                view = inflater.inflate(R.layout.item_main_weather_aqi_uv, parent, false);
                int id = R.id.air_quiltity_view;
                AirQualityArcView airQualityView = (AirQualityArcView) y_2.f(id, view);
                if (airQualityView != null) {
                    id = R.id.cb_center_layout;
                    ConstraintLayout cbCenterLayout = (ConstraintLayout) y_2.f(id, view);
                    if (cbCenterLayout != null) {
                        id = R.id.cl_air_main_layout;
                        ConstraintLayout clAirMainLayout = (ConstraintLayout) y_2.f(id, view);
                        if (clAirMainLayout != null) {
                            id = R.id.iv_air_more;
                            ImageView ivAirMore = (ImageView) y_2.f(id, view);
                            if (ivAirMore != null) {
                                id = R.id.iv_uv_flag;
                                ImageView ivUvFlag = (ImageView) y_2.f(id, view);
                                if (ivUvFlag != null) {
                                    id = R.id.iv_uv_level;
                                    ImageView ivUvLevel = (ImageView) y_2.f(id, view);
                                    if (ivUvLevel != null) {
                                        id = R.id.iv_uv_more;
                                        ImageView ivUvMore = (ImageView) y_2.f(id, view);
                                        if (ivUvMore != null) {
                                            id = R.id.tv_air_title;
                                            MyMarqueeText tvAirTitle = (MyMarqueeText) y_2.f(id, view);
                                            if (tvAirTitle != null) {
                                                id = R.id.tv_aqi_value_data;
                                                MyMarqueeText tvAqiValueData = (MyMarqueeText) y_2.f(id, view);
                                                if (tvAqiValueData != null) {
                                                    id = R.id.tv_aqi_value_desc;
                                                    MyMarqueeText tvAqiValueDesc = (MyMarqueeText) y_2.f(id, view);
                                                    if (tvAqiValueDesc != null) {
                                                        id = R.id.tv_uv_descript;
                                                        TextView tvUvDescript = (TextView) y_2.f(id, view);
                                                        if (tvUvDescript != null) {
                                                            id = R.id.tv_uv_level;
                                                            TextView tvUvLevel = (TextView) y_2.f(id, view);
                                                            if (tvUvLevel != null) {
                                                                id = R.id.tv_uv_title;
                                                                MyMarqueeText tvUvTitle = (MyMarqueeText) y_2.f(id, view);
                                                                if (tvUvTitle != null) {
                                                                    id = R.id.uv_line_index_view;
                                                                    UvLineIndexView uvLineIndexView = (UvLineIndexView) y_2.f(id, view);
                                                                    if (uvLineIndexView != null) {
                                                                        id = R.id.view_line;
                                                                        View viewLine = y_2.f(id, view);
                                                                        if (viewLine != null) {
                                                                            // The root cast to LinearLayout happens only after
                                                                            // every check has passed. A layout with another root
                                                                            // type therefore reports a missing view first, if
                                                                            // one is missing, and otherwise fails the cast.
                                                                            AirQualityBinding airQuidBinding = new AirQualityBinding((LinearLayout) view, airQualityView, clAirMainLayout, ivUvFlag, ivUvLevel, ivUvMore, tvAqiValueData, tvAqiValueDesc, tvUvDescript, tvUvLevel, uvLineIndexView, viewLine);
                                                                            // Mode 0 together with a WeatherDataCallback as the
                                                                            // cache marks this holder as the AQI/UV card.
                                                                            WeatherCardHolder cardHolder = new WeatherCardHolder(airQuidBinding, 0);
                                                                            holder = cardHolder;
                                                                            // cache is set after construction because
                                                                            // WeatherDataCallback takes the new holder as its
                                                                            // first argument, and that reference exists only
                                                                            // once the constructor has returned.
                                                                            cardHolder.cache = new WeatherDataCallback(cardHolder, 0);
                                                                            break;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
            // Current-conditions card: three views must be present, but RecyclerListBinding
            // receives only the root and rvList, and the holder is built with mode 1.
            case 6: {
                view = inflater.inflate(R.layout.item_main_weather_current_conditions, parent, false);
                int id = R.id.iv_more;
                ImageView ivMoreOne = (ImageView) y_2.f(id, view);
                if (ivMoreOne != null) {
                    id = R.id.rv_list;
                    RecyclerView rvList = (RecyclerView) y_2.f(id, view);
                    if (rvList != null) {
                        id = R.id.tv_title;
                        MyMarqueeText tvMarqueeTitle = (MyMarqueeText) y_2.f(id, view);
                        if (tvMarqueeTitle != null) {
                            RecyclerListBinding currentBinding = new RecyclerListBinding((ConstraintLayout) view, rvList);
                            holder = new WeatherCardHolder(currentBinding, 1);
                            break;
                        }
                    }
                }

                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
            // Sun and moon card: seven children are required before a SunriseBinding with a
            // ConstraintLayout root is built.
            case 7: {
                view = inflater.inflate(R.layout.item_main_weather_sunrise, parent, false);
                int id = R.id.cb_switch;
                ConstraintLayout cbSwitch = (ConstraintLayout) y_2.f(id, view);
                if (cbSwitch != null) {
                    id = R.id.iv_moon;
                    ImageView ivMoon = (ImageView) y_2.f(id, view);
                    if (ivMoon != null) {
                        id = R.id.iv_sun;
                        ImageView ivSun = (ImageView) y_2.f(id, view);
                        if (ivSun != null) {
                            id = R.id.sun_moon_layout;
                            SunRiseLayout sunMoonLayout = (SunRiseLayout) y_2.f(id, view);
                            if (sunMoonLayout != null) {
                                id = R.id.tv_moon_phase;
                                TextView tvMoonPhase = (TextView) y_2.f(id, view);
                                if (tvMoonPhase != null) {
                                    id = R.id.tv_time;
                                    TextView textTime = (TextView) y_2.f(id, view);
                                    if (textTime != null) {
                                        id = R.id.tv_title;
                                        MyMarqueeText tvTitle = (MyMarqueeText) y_2.f(id, view);
                                        if (tvTitle != null) {
                                            SunriseBinding sunRiseBinding = new SunriseBinding((ConstraintLayout) view, cbSwitch, ivMoon, ivSun, sunMoonLayout, tvMoonPhase, textTime, tvTitle);
                                            SunMoonCard sunMoonCard = new SunMoonCard(sunRiseBinding);
                                            holder = sunMoonCard;
                                            // Each newly created sun card starts with
                                            // showingSunrise set to true. This adapter sets it
                                            // once here at creation and never touches it again on
                                            // bind or recycle.
                                            sunMoonCard.showingSunrise = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
            case 8: {
                view = inflater.inflate(R.layout.item_main_base_layout_holder_main_radar, parent, false);
                // The root is cast to CardView before any check. A layout whose root isn't a
                // CardView fails with ClassCastException before the missing-view checks run.
                CardView rootRadar = (CardView) view;
                int id = R.id.iv_more;
                ImageView ivRadarMore = (ImageView) y_2.f(id, view);
                if (ivRadarMore != null) {
                    id = R.id.radar_content;
                    ConstraintLayout radarContent = (ConstraintLayout) y_2.f(id, view);
                    if (radarContent != null) {
                        id = R.id.tv_title;
                        MyMarqueeText tvRadarTitle = (MyMarqueeText) y_2.f(id, view);
                        if (tvRadarTitle != null) {
                            id = R.id.unify_radar_view;
                            CpBaseRadarCardFacade unifyRadarView = (CpBaseRadarCardFacade) y_2.f(id, view);
                            if (unifyRadarView != null) {
                                RadarCardBinding radarBinding = new RadarCardBinding(rootRadar, ivRadarMore, unifyRadarView);
                                // The integer given to WeatherCardBinder is separate from the view
                                // type: radar type 8 passes 9 here, earthquake type 10 passes 2,
                                // and the default branch passes 10.
                                holder = new WeatherCardBinder(radarBinding, 9);
                                break;
                            }
                        }
                    }
                }

                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
            // Earthquake card: unlike the radar card, its cast of the root to CardView happens
            // only after all three checks succeed.
            case 10: {
                view = inflater.inflate(R.layout.item_main_base_layout_earth_quake, parent, false);
                int id = R.id.div_earth_quake_card;
                CpEarthQuakeCardLayout divEarthQuakeCard = (CpEarthQuakeCardLayout) y_2.f(id, view);
                if (divEarthQuakeCard != null) {
                    id = R.id.iv_more;
                    ImageView ivEarthMore = (ImageView) y_2.f(id, view);
                    if (ivEarthMore != null) {
                        id = R.id.tv_title;
                        MyMarqueeText tvMarqueeTitleTop = (MyMarqueeText) y_2.f(id, view);
                        if (tvMarqueeTitleTop != null) {
                            CardView rootEarthQuake = (CardView) view;
                            EarthQuakeCardBinding earthQuakeCardBinding = new EarthQuakeCardBinding(rootEarthQuake, divEarthQuakeCard, ivEarthMore);
                            holder = new WeatherCardBinder(earthQuakeCardBinding, 2);
                            break;
                        }
                    }
                }

                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
            case 11: {
                // Widget card: two card views and two image views must exist. The binding receives
                // only the two images and the title's result.
                view = inflater.inflate(R.layout.layout_holder_main_widgets, parent, false);
                int id = R.id.div_card_1;
                CardView cardView1 = (CardView) y_2.f(id, view);
                if (cardView1 != null) {
                    id = R.id.div_card_2;
                    CardView imageView4 = (CardView) y_2.f(id, view);
                    if (imageView4 != null) {
                        id = R.id.iv_widget_1;
                        ImageView ivWidgetOne = (ImageView) y_2.f(id, view);
                        if (ivWidgetOne != null) {
                            id = R.id.iv_widget_2;
                            ImageView ivWidgetTwo = (ImageView) y_2.f(id, view);
                            if (ivWidgetTwo != null) {
                                id = R.id.widget_title;
                                View widgetTitle = y_2.f(id, view);
                                if (widgetTitle != null) {
                                    // The title child goes through w_2.m, and the result is passed
                                    // into the binding. The horoscope card and the four cards of
                                    // types 50 to 53 below repeat this step.
                                    w_2 titleBinding = w_2.m(widgetTitle);
                                    ImagePairBinding imagePairBinding = new ImagePairBinding((ConstraintLayout) view, ivWidgetOne, ivWidgetTwo, titleBinding);
                                    holder = new WeatherCardBinder(imagePairBinding, 4);
                                    break;
                                }
                            }
                        }
                    }
                }

                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
            // VIP card: the purchase text view is the only child that reaches TextCardBinding,
            // though the content layout and the title must also be present or creation throws.
            case 12: {
                view = inflater.inflate(R.layout.item_main_vip_view_holder, parent, false);
                int id = R.id.btn_purchase;
                AppCompatTextView tvPurchase = (AppCompatTextView) y_2.f(id, view);
                if (tvPurchase != null) {
                    id = R.id.div_content_layout;
                    LinearLayout contentLayout = (LinearLayout) y_2.f(id, view);
                    if (contentLayout != null) {
                        id = R.id.tv_platinum_title;
                        TextView tvPlatinumTitle = (TextView) y_2.f(id, view);
                        if (tvPlatinumTitle != null) {
                            ConstraintLayout rootVip = (ConstraintLayout) view;
                            TextCardBinding vipBinding = new TextCardBinding(rootVip, tvPurchase);
                            holder = new WeatherCardBinder(vipBinding, 3);
                            break;
                        }
                    }
                }

                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
            // Horoscope card: a LinearLayout root, the horoscope holder view and a title run
            // through w_2.m, wrapped in a WeatherCardBinder with mode 0.
            case 13: {
                view = inflater.inflate(R.layout.item_main_weather_constellation, parent, false);
                int id = R.id.con_horoscope_holder;
                ConHoroscopeHolderView conHoroscopeHolderView = (ConHoroscopeHolderView) y_2.f(id, view);
                if (conHoroscopeHolderView != null) {
                    id = R.id.horoscope_title;
                    View horoscopeTitle = y_2.f(id, view);
                    if (horoscopeTitle != null) {
                        w_2 horoscopeTitleBinding = w_2.m(horoscopeTitle);
                        LinearLayout rootHoroscope = (LinearLayout) view;
                        HoroscopeBinding horoscopeBinding = new HoroscopeBinding(rootHoroscope, conHoroscopeHolderView, horoscopeTitleBinding);
                        holder = new WeatherCardBinder(horoscopeBinding, 0);
                        break;
                    }
                }

                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
            // Types 50 to 53 share one shape: a card view plus a title child, a LinearLayout root,
            // and a WeatherCardBinder. For types 50, 51, 52 and 53 the binder's integer is 8, 6, 7
            // and 5.
            case 50: {
                view = inflater.inflate(R.layout.item_main_weather_jp_volcano_earthquake, parent, false);
                int id = R.id.volcano_card;
                CpJpVolcanoEarthQuakeInfoCard volcanoEarthquakeCard = (CpJpVolcanoEarthQuakeInfoCard) y_2.f(id, view);
                if (volcanoEarthquakeCard != null) {
                    id = R.id.volcano_title;
                    View volcanoTitle = y_2.f(id, view);
                    if (volcanoTitle != null) {
                        w_2 volcanoTitleBinding = w_2.m(volcanoTitle);
                        LinearLayout rootVolcano = (LinearLayout) view;
                        VolcanoBinding volcanoBinding = new VolcanoBinding(rootVolcano, volcanoEarthquakeCard, volcanoTitleBinding);
                        holder = new WeatherCardBinder(volcanoBinding, 8);
                        break;
                    }
                }

                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
            // Same shape as type 50, with the report card and its title and binder mode 6.
            case 51: {
                view = inflater.inflate(R.layout.item_main_weather_jp_report, parent, false);
                int id = R.id.report_card;
                CpAlvaVioReportCard reportCard = (CpAlvaVioReportCard) y_2.f(id, view);
                if (reportCard != null) {
                    id = R.id.report_title;
                    View reportTitle = y_2.f(id, view);
                    if (reportTitle != null) {
                        w_2 reportTitleBinding = w_2.m(reportTitle);
                        LinearLayout rootReport = (LinearLayout) view;
                        AlvaVioReportBinding reportBinding = new AlvaVioReportBinding(rootReport, reportCard, reportTitleBinding);
                        holder = new WeatherCardBinder(reportBinding, 6);
                        break;
                    }
                }

                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
            // Same shape as type 50, with the typhoon card and its title and binder mode 7.
            case 52: {
                view = inflater.inflate(R.layout.item_main_weather_jp_typhoon, parent, false);
                int id = R.id.typhoon_card;
                CpJpTyphoonCard typhoonCard = (CpJpTyphoonCard) y_2.f(id, view);
                if (typhoonCard != null) {
                    id = R.id.typhoon_title;
                    View typhoonTitle = y_2.f(id, view);
                    if (typhoonTitle != null) {
                        w_2 typhoonTitleBinding = w_2.m(typhoonTitle);
                        LinearLayout rootTyphoon = (LinearLayout) view;
                        TyphoonBinding typhoonBinding = new TyphoonBinding(rootTyphoon, typhoonCard, typhoonTitleBinding);
                        holder = new WeatherCardBinder(typhoonBinding, 7);
                        break;
                    }
                }

                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
            // Same shape as type 50, with the other-info card and its title and binder mode 5.
            case 53: {
                view = inflater.inflate(R.layout.item_main_weather_jp_other_info, parent, false);
                int id = R.id.other_card;
                CpJpOtherWeatherInfoCard otherCard = (CpJpOtherWeatherInfoCard) y_2.f(id, view);
                if (otherCard != null) {
                    id = R.id.other_title;
                    View otherTitle = y_2.f(id, view);
                    if (otherTitle != null) {
                        w_2 otherTitleBinding = w_2.m(otherTitle);
                        LinearLayout rootOther = (LinearLayout) view;
                        JpOtherWeatherBinding otherBinding = new JpOtherWeatherBinding(rootOther, otherCard, otherTitleBinding);
                        holder = new WeatherCardBinder(otherBinding, 5);
                        break;
                    }
                }

                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
            // The data-source card takes its layout and view ids from LayoutIds and ViewIds rather
            // than R. With only one required child, it throws early instead of nesting.
            case 99: {
                view = inflater.inflate(LayoutIds.item_main_weather_datasource_change, parent, false);
                int id = ViewIds.tv_data_title;
                AppCompatTextView tvDataTitle = (AppCompatTextView) y_2.f(id, view);
                if (tvDataTitle == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                }

                ConstraintLayout rootSource = (ConstraintLayout) view;
                DataSourceBinding binding = new DataSourceBinding(rootSource, tvDataTitle);
                holder = new WeatherCardBinder(binding, 1);
                break;
            }
            // Both ad view types inflate the same layout and get an AdCardViewHolder. RecyclerView
            // still pools them separately, because their type values differ.
            case 101:
            case 102: {
                view = inflater.inflate(R.layout.item_main_weather_native_ad, parent, false);
                int id = R.id.native_view;
                LargeNativeAdView nativeView = (LargeNativeAdView) y_2.f(id, view);
                if (nativeView != null) {
                    LinearLayout rootNativeAd = (LinearLayout) view;
                    NativeAdBinding nativeAdBinding = new NativeAdBinding(rootNativeAd, nativeView);
                    holder = new AdCardViewHolder(nativeAdBinding);
                    break;
                } else {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                }
            }
            // Every other type lands here, including 2 and 9, which have no case. It gets an empty
            // layout and a WeatherCardBinder with mode 10, so that type shows a blank card instead
            // of throwing.
            default: {
                view = inflater.inflate(R.layout.item_empty_layout, parent, false);
                // Guard on the inflated root; a null here throws NullPointerException with the
                // message rootView before any cast.
                if (view == null) {
                    throw new NullPointerException("rootView");
                }

                ConstraintLayout rootEmpty = (ConstraintLayout) view;
                RootOnlyBinding emptyBinding = new RootOnlyBinding(rootEmpty);
                holder = new WeatherCardBinder(emptyBinding, 10);
                break;
            }
        }

        // The returned holder is not bound yet. RecyclerView follows with onBindViewHolder, which
        // sets city and listener and then calls bindData.
        return holder;
    }
}
