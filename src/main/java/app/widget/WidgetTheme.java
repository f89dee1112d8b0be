/*
 * Defines a fixed catalogue of widget and notification themes and indexes it by name and by type.
 * The static initializer builds 26 themes and registers each one once. Registration fills
 * themesByName and appends the theme to its type's list in themesByType. Built-in themes carry no
 * thumbnail or DownloadInfo; downloadable ones are always type 2, and at construction they get a
 * DownloadInfo whose status comes from DownloadManager.hasLocalFile. getTypeLabel turns a type
 * into a label through WidgetMigrator.application, and two themes are equal exactly when their
 * names match.
 */
package app.widget;

import com.fenvaro.weather.R;
import com.fenvaro.weather.WeatherApplication;

import app.download2.DownloadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class WidgetTheme {

    /**
     * One entry per theme name, 26 after class initialization; registering a second theme under an
     * existing name would replace the first here.
     */
    public static final HashMap<String, WidgetTheme> themesByName = new HashMap<>();
    /**
     * Maps each type to its themes in registration order: after initialization type -1 holds 4
     * notification themes, type 1 holds 2 auto themes and type 2 holds 20 style themes.
     */
    public static final HashMap<Integer, ArrayList<WidgetTheme>> themesByType = new HashMap<>();

    /**
     * Only these themes are kept in static fields; the others are built as locals in the
     * initializer and can be reached only through the two maps.
     */
    public static final WidgetTheme notificationSystemDaily;
    public static final WidgetTheme notificationSystemHourly;
    public static final WidgetTheme notificationBackgroundDaily;
    public static final WidgetTheme notificationBackgroundHourly;

    public static final WidgetTheme autoBackground;
    public static final WidgetTheme autoTransparent;

    public static final WidgetTheme stamp;
    public static final WidgetTheme metal;
    public static final WidgetTheme summer;
    public static final WidgetTheme warmCabin;
    public static final WidgetTheme greenCity;
    public static final WidgetTheme tech;
    public static final WidgetTheme illustration;
    public static final WidgetTheme wafu;
    public static final WidgetTheme blackCalendar;
    public static final WidgetTheme nature;

    /**
     * Key in themesByName and the only field that equals and hashCode look at.
     */
    public final String name;
    /**
     * Archive file name; several themes can share one, as the four notification themes all use the
     * same name.
     */
    public final String zipName;
    /**
     * Grouping key for themesByType: -1, 1 and 2 are the values getTypeLabel recognizes.
     */
    public final int type;
    public final int labelRes;
    public final int layoutRes;
    /**
     * Copied from the matching WidgetLayoutIds field when the theme is built.
     */
    public final int themeId;
    /**
     * Null for built-in themes and set only by the downloadable constructor.
     */
    public final String thumbUrl;
    /**
     * Null for built-in themes, so code that reads download state must check it first.
     */
    public final DownloadInfo info;

    static {
        // Notification themes use type -1 and pair daily with hourly layouts, all sharing one
        // archive name.
        notificationSystemDaily = new WidgetTheme("wrv_notification_system_daily", "wrv_notification_1.zip", -1, R.string.Accu_DailyForecast_Abbr20, R.layout.notification_theme_system_daily, WidgetLayoutIds.wrv_notification_system_daily);
        notificationSystemHourly = new WidgetTheme("wrv_notification_system_hourly", "wrv_notification_1.zip", -1, R.string.Accu_HourlyForecast, R.layout.notification_theme_system_hourly, WidgetLayoutIds.wrv_notification_system_hourly);
        notificationBackgroundDaily = new WidgetTheme("wrv_notification_background_daily", "wrv_notification_1.zip", -1, R.string.Accu_DailyForecast_Abbr20, R.layout.notification_theme_background_daily, WidgetLayoutIds.wrv_notification_background_daily);
        notificationBackgroundHourly = new WidgetTheme("wrv_notification_background_hourly", "wrv_notification_1.zip", -1, R.string.Accu_HourlyForecast, R.layout.notification_theme_background_hourly, WidgetLayoutIds.wrv_notification_background_hourly);

        // Auto themes use type 1 and share one archive name and one label string.
        autoBackground = new WidgetTheme("wrv_auto_background", "wrv_auto_1.zip", 1, R.string.wrv_auto_transparent, R.layout.widget_auto_background, WidgetLayoutIds.wrv_auto_background);
        autoTransparent = new WidgetTheme("wrv_auto_transparent", "wrv_auto_1.zip", 1, R.string.wrv_auto_transparent, R.layout.widget_auto_transparent, WidgetLayoutIds.wrv_auto_transparent);

        // Each downloadable theme calls DownloadManager.hasLocalFile while this static block runs,
        // so the first use of the class makes that call for all 18 of them.
        stamp = new WidgetTheme("wrv_5x2_stamp", "wrv_5x2_stamp.zip", R.string.wrv_5x2_stamp, R.layout.widget_5x2_stamp, WidgetLayoutIds.wrv_5x2_stamp, "https://cdn.example/weather_remote_views_api/widget_thumbs/wrv_5x2_stamp.png", "https://cdn.example/weather_remote_views_api/widget_themes/wrv_5x2_stamp.zip", 413480L, "F0BC1659AA50239288803955E1758D39");
        // Themes held in locals rather than static fields stay reachable through the maps once
        // they are registered below.
        WidgetTheme wrv5x2_25d = new WidgetTheme("wrv_5x2_25d", "wrv_5x2_25d.zip", R.string.wrv_5x2_25d, R.layout.widget_5x2_25d, WidgetLayoutIds.wrv_5x2_25d, "https://cdn.example/weather_remote_views_api/widget_thumbs/wrv_5x2_25d.png", "https://cdn.example/weather_remote_views_api/widget_themes/wrv_5x2_25d.zip", 317826L, "A84507F6EBB6805ACC084D39F6D35111");
        blackCalendar = new WidgetTheme("wrv_5x2_black_calendar", "wrv_5x2_black_calendar.zip", R.string.wrv_5x2_black_calendar, R.layout.widget_5x2_black_calendar, WidgetLayoutIds.wrv_5x2_black_calendar, "https://cdn.example/weather_remote_views_api/widget_thumbs/wrv_5x2_black_calendar.png", "https://cdn.example/weather_remote_views_api/widget_themes/wrv_5x2_black_calendar.zip", 687320L, "979DD51FFA0AABC510A92B3C0075C512");
        // A built-in theme given type 2 explicitly, so it lands in the same type-2 list as the
        // downloadable styles but with null thumbUrl and info.
        WidgetTheme colorfulCalendar1 = new WidgetTheme("wrv_5x2_colorful_calendar_1", "wrv_5x2_colorful_calendar_1.zip", 2, R.string.wrv_5x2_colorful_calendar_1, R.layout.widget_5x2_colorful_calendar_1, WidgetLayoutIds.wrv_5x2_colorful_calendar_1);
        metal = new WidgetTheme("wrv_5x2_metal", "wrv_5x2_metal.zip", 2, R.string.wrv_5x2_metal, R.layout.widget_5x2_metal, WidgetLayoutIds.wrv_5x2_metal);

        WidgetTheme colorfulCalendar2 = new WidgetTheme("wrv_5x2_colorful_calendar_2", "wrv_5x2_colorful_calendar_2.zip", R.string.wrv_5x2_colorful_calendar_2, R.layout.widget_5x2_colorful_calendar_2, WidgetLayoutIds.wrv_5x2_colorful_calendar_2, "https://cdn.example/weather_remote_views_api/widget_thumbs/wrv_5x2_colorful_calendar_2.png", "https://cdn.example/weather_remote_views_api/widget_themes/wrv_5x2_colorful_calendar_2.zip", 808940L, "72231AF312FEEF2CE3CAA1A34DA2478A");
        WidgetTheme colorfulCalendar3 = new WidgetTheme("wrv_5x2_colorful_calendar_3", "wrv_5x2_colorful_calendar_3.zip", R.string.wrv_5x2_colorful_calendar_3, R.layout.widget_5x2_colorful_calendar_3, WidgetLayoutIds.wrv_5x2_colorful_calendar_3, "https://cdn.example/weather_remote_views_api/widget_thumbs/wrv_5x2_colorful_calendar_3.png", "https://cdn.example/weather_remote_views_api/widget_themes/wrv_5x2_colorful_calendar_3.zip", 660298L, "72B0A9046AA310E29DAD7AD3A773F196");
        WidgetTheme notebook = new WidgetTheme("wrv_5x2_notebook", "wrv_5x2_notebook.zip", R.string.wrv_5x2_notebook, R.layout.widget_5x2_notebook, WidgetLayoutIds.wrv_5x2_notebook, "https://cdn.example/weather_remote_views_api/widget_thumbs/wrv_5x2_notebook.png", "https://cdn.example/weather_remote_views_api/widget_themes/wrv_5x2_notebook.zip", 421673L, "6E1B8A00CA882213EE8A890DC63205AA");
        WidgetTheme illustration2 = new WidgetTheme("wrv_5x2_illustration2", "wrv_5x2_illustration2.zip", R.string.wrv_5x2_illustration2, R.layout.widget_5x2_illustration2, WidgetLayoutIds.wrv_5x2_illustration2, "https://cdn.example/weather_remote_views_api/widget_thumbs/wrv_5x2_illustration2.png", "https://cdn.example/weather_remote_views_api/widget_themes/wrv_5x2_illustration2.zip", 138468L, "7668DCD74327DF30EDE77F8D6F43FCBD");
        WidgetTheme tech2 = new WidgetTheme("wrv_5x2_tech2", "wrv_5x2_tech2.zip", R.string.wrv_5x2_tech2, R.layout.widget_5x2_tech2, WidgetLayoutIds.wrv_5x2_tech2, "https://cdn.example/weather_remote_views_api/widget_thumbs/wrv_5x2_tech2.png", "https://cdn.example/weather_remote_views_api/widget_themes/wrv_5x2_tech2.zip", 368410L, "95FED9DC1FB4FE597216B81F523217FA");
        summer = new WidgetTheme("wrv_5x2_summer", "wrv_5x2_summer.zip", R.string.wrv_5x2_summer, R.layout.widget_5x2_summer, WidgetLayoutIds.wrv_5x2_summer, "https://cdn.example/weather_remote_views_api/widget_thumbs/wrv_5x2_summer.png", "https://cdn.example/weather_remote_views_api/widget_themes/wrv_5x2_summer.zip", 1237412L, "c0d0891aeb70ed42f5e1c3ad39490eac");
        WidgetTheme flatLandscape = new WidgetTheme("wrv_5x2_flat_landscape", "wrv_5x2_flat_landscape.zip", R.string.wrv_5x2_flat_landscape, R.layout.widget_5x2_flat_landscape, WidgetLayoutIds.wrv_5x2_flat_landscape, "https://cdn.example/weather_remote_views_api/widget_thumbs/wrv_5x2_flat_landscape.png", "https://cdn.example/weather_remote_views_api/widget_themes/wrv_5x2_flat_landscape.zip", 1982758L, "E6CECEBA6EAC0561C52FD6A413CF6450");
        WidgetTheme cute3d = new WidgetTheme("wrv_5x2_cute_3d", "wrv_5x2_cute_3d.zip", R.string.wrv_5x2_cute_3d, R.layout.widget_5x2_cute_3d, WidgetLayoutIds.wrv_5x2_cute_3d, "https://cdn.example/weather_remote_views_api/widget_thumbs/wrv_5x2_cute_3d.png", "https://cdn.example/weather_remote_views_api/widget_themes/wrv_5x2_cute_3d.zip", 1323321L, "D95AF93F530ADFE0E904BF65FDA3DF31");
        warmCabin = new WidgetTheme("wrv_5x2_warm_cabin", "wrv_5x2_warm_cabin.zip", R.string.wrv_5x2_warm_cabin, R.layout.widget_5x2_warm_cabin, WidgetLayoutIds.wrv_5x2_warm_cabin, "https://cdn.example/weather_remote_views_api/widget_thumbs/wrv_5x2_warm_cabin.png", "https://cdn.example/weather_remote_views_api/widget_themes/wrv_5x2_warm_cabin.zip", 243333L, "48741D4FD28403951F02D503800AEDB0");
        greenCity = new WidgetTheme("wrv_5x2_green_city", "wrv_5x2_green_city.zip", R.string.wrv_5x2_green_city, R.layout.widget_5x2_green_city, WidgetLayoutIds.wrv_5x2_green_city, "https://cdn.example/weather_remote_views_api/widget_thumbs/wrv_5x2_green_city.png", "https://cdn.example/weather_remote_views_api/widget_themes/wrv_5x2_green_city.zip", 1389067L, "FF10A57DA3820CC25EEEEA7F12B3C759");
        tech = new WidgetTheme("wrv_5x2_tech", "wrv_5x2_tech.zip", R.string.wrv_5x2_tech, R.layout.widget_5x2_tech, WidgetLayoutIds.wrv_5x2_tech, "https://cdn.example/weather_remote_views_api/widget_thumbs/wrv_5x2_tech.png", "https://cdn.example/weather_remote_views_api/widget_themes/wrv_5x2_tech.zip", 184047L, "91241981E54E07A5CB9E129F5884DB7C");
        illustration = new WidgetTheme("wrv_5x2_illustration", "wrv_5x2_illustration.zip", R.string.wrv_5x2_illustration, R.layout.widget_5x2_illustration, WidgetLayoutIds.wrv_5x2_illustration, "https://cdn.example/weather_remote_views_api/widget_thumbs/wrv_5x2_illustration.png", "https://cdn.example/weather_remote_views_api/widget_themes/wrv_5x2_illustration.zip", 807816L, "CE321135EE179F46EB589C726D121D93");
        wafu = new WidgetTheme("wrv_5x2_wafu", "wrv_5x2_wafu.zip", R.string.wrv_5x2_wafu, R.layout.widget_5x2_wafu, WidgetLayoutIds.wrv_5x2_wafu, "https://cdn.example/weather_remote_views_api/widget_thumbs/wrv_5x2_wafu.png", "https://cdn.example/weather_remote_views_api/widget_themes/wrv_5x2_wafu.zip", 422269L, "4C098BEC49074DCB2EA6D2E3573FFA9B");
        WidgetTheme realistic = new WidgetTheme("wrv_5x2_realistic", "wrv_5x2_realistic.zip", R.string.wrv_5x2_realistic, R.layout.widget_5x2_realistic, WidgetLayoutIds.wrv_5x2_realistic, "https://cdn.example/weather_remote_views_api/widget_thumbs/wrv_5x2_realistic.png", "https://cdn.example/weather_remote_views_api/widget_themes/wrv_5x2_realistic.zip", 2204614L, "05C9FBB6391EC06CE1C4B706785BFB63");
        nature = new WidgetTheme("wrv_5x2_nature", "wrv_5x2_nature.zip", R.string.wrv_5x2_nature, R.layout.widget_5x2_nature, WidgetLayoutIds.wrv_5x2_nature, "https://cdn.example/weather_remote_views_api/widget_thumbs/wrv_5x2_nature.png", "https://cdn.example/weather_remote_views_api/widget_themes/wrv_5x2_nature.zip", 3003767L, "A6FFBF18977BA70D3AFA0FA0D4A60A75");

        // Registration order, not construction order, sets the list order in themesByType; for
        // example, the type-2 list begins colorfulCalendar1, metal, notebook and ends with
        // realistic.
        register(notificationSystemDaily);
        register(notificationSystemHourly);
        register(notificationBackgroundDaily);
        register(notificationBackgroundHourly);
        register(autoBackground);
        register(autoTransparent);
        register(colorfulCalendar1);
        register(metal);
        register(notebook);
        register(illustration2);
        register(tech2);
        register(wrv5x2_25d);
        register(colorfulCalendar2);
        register(colorfulCalendar3);
        register(summer);
        register(flatLandscape);
        register(cute3d);
        register(warmCabin);
        register(greenCity);
        register(tech);
        register(illustration);
        register(wafu);
        register(blackCalendar);
        register(stamp);
        register(nature);
        register(realistic);
    }

    /**
     * Downloadable 5x2 style theme.
     */
    public WidgetTheme(String name, String fileName, int titleRes, int layoutRes, int themeId, String thumbUrl, String themeUrl, long sizeBytes, String md5) {
        // Every field but info is assigned before hasLocalFile(this) is called below, so that call
        // sees the name, archive name and type already set.
        this.name = name;
        this.zipName = fileName;
        // Fixed at 2 whatever the arguments, so every downloadable theme is grouped with the style
        // themes.
        this.type = 2;
        this.labelRes = titleRes;
        this.layoutRes = layoutRes;
        this.themeId = themeId;
        this.thumbUrl = thumbUrl;
        WeatherApplication application = WidgetMigrator.application;
        info = new DownloadInfo(themeUrl, md5, sizeBytes);
        // 2 when the theme archive is already local, else 0
        info.status = !DownloadManager.hasLocalFile(this) ? 0 : 2;
    }

    /**
     * Fills both maps. For the first theme of a type, such as notificationSystemDaily for -1, get
     * returns null, so a new list is stored and the theme becomes its first element. Registering
     * the same theme twice would add it twice to its type list, while the name map would keep one
     * entry.
     */
    public static void register(WidgetTheme theme) {
        themesByName.put(theme.name, theme);
        int type = theme.type;
        ArrayList<WidgetTheme> list = themesByType.get(type);
        {
            if (list == null) {
                list = new ArrayList<>();
                themesByType.put(type, list);
            }
            list.add(theme);
        }
    }

    /**
     * Reads resources from WidgetMigrator.application, so WidgetBootstrap.init must have stored it
     * first. Types other than 1, 2 and -1 give an empty string; for example, getTypeLabel(0)
     * returns "".
     */
    public static String getTypeLabel(int type) {
        switch (type) {
            case 1:
                return WidgetMigrator.application.getResources().getString(R.string.co_widget_auto);
            case 2:
                return WidgetMigrator.application.getResources().getString(R.string.co_widget_style);
            case -1:
                return WidgetMigrator.application.getResources().getString(R.string.co_notification_weather);
        }

        return "";
    }

    /**
     * Compares exact runtime classes, then names only, so two themes with the same name but
     * different layouts or archives count as equal. This theme's name must be non-null, or
     * name.equals throws.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && WidgetTheme.class == o.getClass()) {
            WidgetTheme other = (WidgetTheme) o;
            return name.equals(other.name);
        }
        return false;
    }

    /**
     * Hashes the name alone, matching equals, so themes behave consistently as keys in hash-based
     * collections.
     */
    @Override
    public final int hashCode() {
        return Objects.hash(name);
    }

    /**
     * Built-in theme without download.
     */
    public WidgetTheme(String name, String fileName, int type, int titleRes, int layoutRes, int themeId) {
        // The caller supplies the type here, unlike the downloadable constructor, which forces 2.
        this.name = name;
        this.zipName = fileName;
        this.type = type;
        this.labelRes = titleRes;
        this.layoutRes = layoutRes;
        this.themeId = themeId;
        // No thumbnail or DownloadInfo, so hasLocalFile is never called for these themes.
        thumbUrl = null;
        info = null;
    }
}
