/*
 * Holder for the fixed feature cards of the weather list, one class serving ten layouts picked by
 * the integer code given to the constructor. initView wires each layout's header and tap listeners
 * once, bindData fills the card for the city being shown and may rebuild embedded radar,
 * earthquake or widget preview content, and prepare releases what a bind set up before the holder
 * is recycled. All three methods switch on the same code and cast the binding to the type that
 * code stands for; codes outside 0 to 9 do nothing.
 */
package app.weather.detail;

import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.b0_2;

import com.bumptech.glide.Glide;
import com.fenvaro.common.component.uihelper.earth.CpEarthQuakeCardLayout;
import com.fenvaro.common.component.uihelper.radarview.CpBaseRadarCardFacade;
import com.fenvaro.jpweatherinfo.japan.volcano.parse.VolcanoDataLoader;
import com.fenvaro.weather.R;
import com.fenvaro.weather.base.R.mipmap;

import java.util.Random;
import java.util.concurrent.ExecutorService;

import app.binding.EarthQuakeCardBinding;
import app.binding.HoroscopeBinding;
import app.binding.ImagePairBinding;
import app.binding.JpOtherWeatherBinding;
import app.binding.AlvaVioReportBinding;
import app.binding.RadarCardBinding;
import app.binding.TextCardBinding;
import app.binding.TyphoonBinding;
import app.binding.VolcanoBinding;
import app.base.resources.ViewTypes;
import app.helper.FeatureFlags;
import app.country.CountryNames;
import app.datasource.DataSourceBinding;
import app.events.ItemClickBridge;
import app.ids.ColorResources;
import app.ids.ViewIds;
import app.listeners.ItemClickHandler;
import radar.RadarHideTask;
import app.task.WeatherClickAction;
import app.radar.web.ViewClickHandler;
import util.StringUtils;
import androidx.viewbinding.ViewBinding;
import app.util.CrashReporter;
import app.util.WeatherUtils;
import app.weather.adapter.ClickAction;
import app.weather.handlers.ActionHandler;
import fenvaro.lib.weather.weather_data.City;

public final class WeatherCardBinder extends BaseCardHolder {

    /**
     * Read by initView, bindData and prepare to choose both the binding cast and the work done; it
     * is final, so one holder keeps one layout for its whole life.
     */
    public final int cardLayout;

    public WeatherCardBinder(ViewBinding binding, int layout) {
        super(binding);
        this.cardLayout = layout;
        // Mended: the base constructor runs initView before cardLayout is assigned (so as layout 0,
        // the horoscope's); the other layouts are set up here.
        if (layout != 0) initView(binding);
    }

    /**
     * The index on home of the city this card shows (the "position" that the pages it opens read),
     * not the card's place in home's list.
     */
    public final int getBindingPosition() {
        return getCityIndex();
    }

    @Override
    public final void initView(ViewBinding binding) {
        // Each case casts the binding to one concrete type, so the layout code passed to the
        // constructor must match the binding it was built with or a ClassCastException follows.
        // Under the base constructor's call cardLayout is still 0: only a horoscope card is set up then.
        if (cardLayout == 0 && !(binding instanceof HoroscopeBinding)) return;
        switch (cardLayout) {
            case 0: { // horoscope
                HoroscopeBinding b = (HoroscopeBinding) binding;
                setText2(b.dataPanel, R.string.constellation_horoscope_title);
                ((ImageView) b.dataPanel.f).setOnClickListener(new com.google.android.material.datepicker.d_2(this, 4));
                com.google.android.material.datepicker.d_2 horoscopeListener = new com.google.android.material.datepicker.d_2(b, 5);
                b.horoscopeView.setOnClickListener(horoscopeListener);
                break;
            }
            case 9: { // radar
                ((RadarCardBinding) this.binding).icon.setOnClickListener(new WeatherClickAction(this, 8));
                break;
            }
            case 2: { // earthquake map
                // add click action
                EarthQuakeCardBinding b = (EarthQuakeCardBinding) binding;
                ((EarthQuakeCardBinding) this.binding).icon.setOnClickListener(new ClickAction(1, this, b));
                break;
            }
            case 5: { // japanese other weather info
                JpOtherWeatherBinding b = (JpOtherWeatherBinding) this.binding;
                setText2(b.header, R.string.weather_jp_other_info);
                ((ImageView) b.header.f).setOnClickListener(new ViewClickHandler(this, 19));
                break;
            }
            // The data source card needs no setup here; its click listener and underline are
            // applied in bindData on every bind.
            case 1: {
                // nothing
                break;
            }
            case 6: { // japanese weather report
                AlvaVioReportBinding b = (AlvaVioReportBinding) this.binding;
                setText2(b.dataPanel, R.string.weather_jp_report);
                ((ImageView) b.dataPanel.f).setOnClickListener(new ViewClickHandler(this, 20));
                break;
            }
            case 7: { // japanese typhoon
                TyphoonBinding b = (TyphoonBinding) this.binding;
                setText2(b.header, R.string.weather_jp_typhoon);
                ((ImageView) b.header.f).setOnClickListener(new WeatherClickAction(this, 7));
                break;
            }
            case 8: { // japanese volcano and earthquake
                VolcanoBinding b = (VolcanoBinding) this.binding;
                setText2(b.header, R.string.weather_jp_volcano_earthquake);
                ((ImageView) b.header.f).setOnClickListener(new ViewClickHandler(this, 22));
                break;
            }
            case 3: { // country video
                TextCardBinding b = (TextCardBinding) binding;
                b.textView.setOnClickListener(new com.google.android.material.datepicker.d_2(this, 6));
                break;
            }
            case 4: { // widget previews
                setText2(((ImagePairBinding) binding).workModel, R.string.co_widgets);
                ImagePairBinding b = (ImagePairBinding) this.binding;
                ((ImageView) b.workModel.f).setOnClickListener(new ViewClickHandler(this, 18));
                // Both preview images forward their taps to the header icon wired just above, so
                // the three views share one action.
                b.imageFirst.setOnClickListener(new ImageClickListener(this, 0));
                b.imageSecond.setOnClickListener(new ImageClickListener(this, 1));
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void bindData(int dataIndex, City city) {
        switch (cardLayout) {
            // The horoscope card has nothing to bind per city; all its setup happens in initView.
            case 0: {
                break;
            }
            case 9: {
                RadarCardBinding b = (RadarCardBinding) binding;
                CpBaseRadarCardFacade radarCard = b.radarCard;
                // The city id is set before the card is rebuilt, and removeAllViews empties the
                // radar card so each bind builds its content again instead of stacking it on the
                // last one.
                radarCard.cityId = city.cityData.cityId;
                radarCard.removeAllViews();
                ViewTypes.radarCard.bind(radarCard);
                b0_2.m(radarCard.getResources().getColor(ColorResources.white_FFFFFF), radarCard.getResources().getColor(ColorResources.white_B3FFFFFF), radarCard);
                // Hiding the fullscreen button runs after the content is built and inside a catch,
                // so a failure there is logged and reported without skipping the delayed task
                // posted below.
                try {
                    // hide the fullscreen map button on this card
                    View mapFullScreen = radarCard.findViewById(ViewIds.base_radar_map_btn_fullscreen);
                    if (mapFullScreen != null) mapFullScreen.setVisibility(View.GONE);
                } catch (Throwable e) {
                    e.printStackTrace();
                    CrashReporter.recordError(e);
                }
                radarCard.mainHandler.postDelayed(new RadarHideTask(radarCard, 0), 1000L);
                break;
            }
            case 2: {
                EarthQuakeCardBinding b = (EarthQuakeCardBinding) binding;
                CpEarthQuakeCardLayout earthQuakeCard = b.earthQuakeCard;
                int cardId = city.cityData.cityId;
                // Unlike the radar card, the earthquake card is built only while it has no
                // children, so a recycled holder keeps its map; only the registration under the
                // current city id runs on every bind, and prepare undoes it.
                if (earthQuakeCard.getChildCount() == 0) {
                    ViewTypes.earthquakeMapCard.bind(earthQuakeCard);
                    b0_2.m(earthQuakeCard.getResources().getColor(ColorResources.white_FFFFFF), earthQuakeCard.getResources().getColor(ColorResources.white_B3FFFFFF), earthQuakeCard);
                }
                ViewTypes.earthquakeMapCard.register(cardId, earthQuakeCard);
                b.earthQuakeCard.setGoogleTipsColor(Color.WHITE);
                // request a refresh of the earthquake data when one is pending
                int flags = city.getRequestState(256);
                if (flags != 0) {
                    city.setRequestState(new int[0], flags, true);
                }
                break;
            }
            case 5: {
                ((JpOtherWeatherBinding) binding).otherWeatherCard.setOnItemClickListener(new ItemClickHandler(this, 2));
                break;
            }
            case 1: {
                DataSourceBinding b = (DataSourceBinding) binding;
                // Paint.setFlags replaces the whole flag set, so after this call underline is the
                // only flag on the text paint.
                b.sourceText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                b.root.setOnClickListener(new WeatherClickAction(this, 6));
                View root = b.root;
                root.setPadding(root.getPaddingStart(), b.root.getPaddingTop(), 0, b.root.getPaddingBottom());
                break;
            }
            case 6: {
                ((AlvaVioReportBinding) binding).weatherReportCard.setItemClickListener(new ReportItemClickListener(this, 0));
                break;
            }
            case 7: {
                TyphoonBinding b = (TyphoonBinding) binding;
                ((TextView) b.header.g).setText(CountryNames.getDisplayName(city.cityData.displayKey));
                b.card.setOnClickListener(new ViewClickHandler(this, 21));
                break;
            }

            case 8: {
                ((VolcanoBinding) binding).card.setItemClickListener(new ItemClickBridge(this, 4));
                break;
            }
            // Both branches set visibility, padding and height on every bind because a recycled
            // holder may carry the other state; zero padding and height make the hidden card take
            // no room in the list, while the shown one gets 16 dp top and 25 dp bottom padding and
            // wrap-content height.
            case 3: {
                // hide the card when the flag is set, otherwise show it
                if (FeatureFlags.hideVideoCard) {
                    ((TextCardBinding) binding).root.setVisibility(View.GONE);
                    ((TextCardBinding) binding).root.setPadding(0, 0, 0, 0);
                    ((TextCardBinding) binding).root.getLayoutParams().height = 0;
                } else {
                    ((TextCardBinding) binding).root.setVisibility(View.VISIBLE);
                    ((TextCardBinding) binding).root.setPadding(0, (int) WeatherUtils.dpToPx(16.0F), 0, (int) WeatherUtils.dpToPx(25.0F));
                    ((TextCardBinding) binding).root.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                break;
            }
            case 4: {
                // The names and the resource ids below are parallel arrays of 20 entries in the
                // same order; one index picks the thumbnail name for the remote URL and the
                // bundled image shown in its place, so a new entry must go into both at the same
                // index and the bound of 20 used below must grow with them.
                String[] imageNames = new String[]{
                        "wrv_5x2_colorful_calendar_1",
                        "wrv_5x2_illustration",
                        "wrv_5x2_metal",
                        "wrv_5x2_summer",
                        "wrv_5x2_warm_cabin",
                        "wrv_5x2_green_city",
                        "wrv_5x2_tech",
                        "wrv_5x2_wafu",
                        "wrv_5x2_black_calendar",
                        "wrv_5x2_stamp",
                        "wrv_5x2_nature",
                        "wrv_5x2_flat_landscape",
                        "wrv_5x2_cute_3d",
                        "wrv_5x2_colorful_calendar_2",
                        "wrv_5x2_colorful_calendar_3",
                        "wrv_5x2_realistic",
                        "wrv_5x2_notebook",
                        "wrv_5x2_illustration2",
                        "wrv_5x2_tech2",
                        "wrv_5x2_25d"
                };
                int[] resources = new int[]{
                        mipmap.wrv_5x2_colorful_calendar_1,
                        mipmap.wrv_5x2_illustration,
                        mipmap.wrv_5x2_metal,
                        mipmap.wrv_5x2_summer,
                        mipmap.wrv_5x2_warm_cabin,
                        mipmap.wrv_5x2_green_city,
                        mipmap.wrv_5x2_tech,
                        mipmap.wrv_5x2_wafu,
                        mipmap.wrv_5x2_black_calendar,
                        mipmap.wrv_5x2_stamp,
                        mipmap.wrv_5x2_nature,
                        mipmap.wrv_5x2_flat_landscape,
                        mipmap.wrv_5x2_cute_3d,
                        mipmap.wrv_5x2_colorful_calendar_2,
                        mipmap.wrv_5x2_colorful_calendar_3,
                        mipmap.wrv_5x2_realistic,
                        mipmap.wrv_5x2_notebook,
                        mipmap.wrv_5x2_illustration2,
                        mipmap.wrv_5x2_tech2,
                        mipmap.wrv_5x2_25d
                };
                // A new Random is made on each bind, so every rebind of this card may show a
                // different pair.
                Random random = new Random();
                ImagePairBinding b = (ImagePairBinding) binding;
                ImageView image1 = b.imageFirst;
                ImageView image2 = b.imageSecond;
                // nextInt(20) yields 0 to 19. If both draws match, the second moves one ahead and
                // wraps: r1 = r2 = 7 gives 7 and 8, and r1 = r2 = 19 gives 19 and 20, which the
                // last check turns into 0, so the two indexes always differ.
                int r1 = random.nextInt(20);
                int r2 = random.nextInt(20);
                if (r1 >= 20) {
                    r1 = 0;
                }
                if (r2 >= 20) {
                    r2 = 0;
                }
                if (r1 == r2) {
                    r2 = r1 + 1;
                }
                if (r2 >= 20) {
                    r2 = 0;
                }
                // Each URL is the shared thumbnail path followed by the chosen name and .png.
                String url1 = StringUtils.concat(new StringBuilder("https://thumbs.example/widget_thumbs/"), imageNames[r1], ".png");
                String url2 = StringUtils.concat(new StringBuilder("https://thumbs.example/widget_thumbs/"), imageNames[r2], ".png");
                int resource1 = resources[r1];
                int resource2 = resources[r2];
                // The bundled image for the same index serves as both placeholder and error image
                // in Glide, so a slow or failed download still shows the matching preview.
                Glide.with(image1).load(url1).placeholder(resource1).error(resource1).into(image1);
                Glide.with(image2).load(url2).placeholder(resource2).error(resource2).into(image2);
                break;
            }
            default:
                break;
        }
    }

    private void bindRefreshState(int dataIndex, City city) {

    }

    private void bindLoadingState(int dataIndex, City city) {

    }

    private void resetState() {

    }

    @Override
    public void prepare() {
        // prepare to recycle
        switch (cardLayout) {
            // Undoes the registration made in bindData before the view is reused for another city.
            case 2: {
                CpEarthQuakeCardLayout earthQuakeCard = ((EarthQuakeCardBinding) binding).earthQuakeCard;
                ViewTypes.earthquakeMapCard.unregister(earthQuakeCard);
                break;
            }
            case 8: {
                // The parser's listener is cleared before its executor, held in parser.value, is
                // stopped with shutdownNow, which interrupts running tasks and drops queued ones;
                // any Throwable on the way, such as a null value or a value that is not an
                // ExecutorService, is logged and recycling continues.
                VolcanoDataLoader parser = ((VolcanoBinding) binding).card.parser;
                try {
                    parser.listener = null;
                    ((ExecutorService) parser.value).shutdownNow();
                } catch (Throwable e) {
                    Log.e("JpBaseParse", "tag");
                    e.printStackTrace();
                }
                break;
            }
            default:
                break;
        }
    }
}
