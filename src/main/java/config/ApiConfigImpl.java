package config;

import java.util.Locale;

/**
 * Per-provider request settings. Kind 0 AccuWeather, 1 OpenWeather, 2 WeatherBit,
 * 3 WorldWeatherOnline.
 */
public final class ApiConfigImpl {
    public final int kind;

    public ApiConfigImpl(int kind) {
        this.kind = kind;
    }

    /**
     * The language of the device in the form the provider's lang parameter takes; the proxy and
     * the direct requests send it as their language.
     */
    public String getLanguage() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        boolean traditional = "zh".equals(language) && ("TW".equals(country) || "HK".equals(country) || "MO".equals(country));
        switch (kind) {
            case 0:
                return country.isEmpty() ? language : (language + "-" + country).toLowerCase(Locale.US);
            case 1:
                return "zh".equals(language) ? (traditional ? "zh_tw" : "zh_cn") : language;
            case 2:
                return traditional ? "zh-tw" : language;
            default:
                return traditional ? "zh_tw" : language;
        }
    }

}
