/*
 * Turns one provider condition code into an app weather id through a single switch. Daytime
 * matters only for codes 113 and 116, where it picks between two ids.
 */
package codes;

/**
 * Maps World Weather Online condition codes (113 sunny ... 395 snow with thunder) to the app's
 * weather codes (see condition.ConditionUtil).
 */
public final class WeatherCodes {

    private WeatherCodes() {
    }

    public static int resolveWeatherId(int code, boolean daylight) {
        switch (code) {
            case 113:
                // For 113, daylight gives 1 and night gives 2; for 116, daylight gives 3 and night
                // gives 4.
                return daylight ? 1 : 2;
            case 116:
                return daylight ? 3 : 4;
            case 119: case 122:
                return 5;
            case 143: case 248: case 260:
                return 11;
            case 200: case 386: case 389:
                return 7;
            case 392: case 395:
                return 9;
            case 350: case 374: case 377:
                return 10;
            case 179: case 227: case 230: case 323: case 326: case 329: case 332: case 335: case 338:
            case 368: case 371: case 182: case 317: case 320: case 362: case 365:
                return 8;
            case 176: case 185: case 263: case 266: case 281: case 284: case 293: case 296: case 299:
            case 302: case 305: case 308: case 311: case 314: case 353: case 356: case 359:
                return 6;
            // Any code not listed, including negative or unknown codes, falls to 0 whatever the
            // daylight flag.
            default:
                return 0;
        }
    }
}
