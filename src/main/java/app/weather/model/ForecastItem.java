/*
 * A single forecast measurement, keyed by an integer type, with a value, a rate and a text label.
 * The constructor maps the type through two fixed tables. One gives a weight, where -1 makes
 * isValid reject the item. The other gives a category code that groups types and defaults to 7.
 * HourlyForecast keeps only items that pass the same test as isValid, then pruneOverlaps drops one
 * member of each of two paired types. Equality uses only type and label, so items that differ only
 * in value or rate compare equal.
 */
package app.weather.model;

import app.radar.web.SwitchComparator;

import java.util.ArrayList;
import java.util.Objects;

public final class ForecastItem {
    /**
     * Shared comparator that HourlyForecast applies to its item list before indexing and
     * filtering.
     */
    public static final SwitchComparator SORT_ORDER = new SwitchComparator(11);

    public final int value;

    public final int type;
    public final int rate;
    public final String label;
    public final int category;
    public final int weight;

    public ForecastItem(int type, int value, int rate, String label) {
        int category;
        this.type = type;
        this.value = value;
        this.rate = rate;
        this.label = label;
        // Weight table. For example, type 10 gives 1, types 23 and 33 give 700, and every type not
        // listed gets -1.
        switch (type) {
            case 10:
                weight = 1;
                break;
            case 11:
            case 12:
            case 39:
            case 40:
                weight = 100;
                break;
            case 13:
                weight = 5;
                break;
            case 14:
            case 15:
            case 16:
                weight = 200;
                break;
            case 17:
            case 18:
            case 19:
            case 20:
                weight = 300;
                break;
            case 21:
                weight = 3;
                break;
            case 22:
                weight = 6;
                break;
            case 23:
            case 33:
                weight = 700;
                break;
            case 24:
                weight = 7;
                break;
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
                weight = 400;
                break;
            case 32:
                weight = 4;
                break;
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
                weight = 500;
                break;
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 58:
            case 60:
            case 62:
            case 64:
            case 66:
            case 74:
                // These types get -1, so isValid rejects them whatever their value and rate.
                weight = -1;
                break;
            case 51:
            case 53:
                weight = 2;
                break;
            case 52:
            case 54:
                weight = 100;
                break;
            case 55:
            case 56:
            case 57:
                weight = -1;
                break;
            case 59:
            case 61:
            case 63:
            case 65:
                weight = -1;
                break;
            case 67:
                weight = 400;
                break;
            case 68:
            case 69:
            case 70:
            case 71:
                weight = 600;
                break;
            case 72:
            case 73:
                weight = 700;
                break;
            default:
                weight = -1;
                break;
        }
        // Category table, independent of weight. For example, type 10 gives 1 and type 22 gives 2,
        // while unlisted types such as 15, 16, 19 and 20 fall to 7.
        switch (type) {
            case 10:
            case 11:
            case 12:
            case 39:
            case 40:
            case 51:
            case 52:
            case 53:
            case 54:
                category = 1;
                break;
            case 13:
            case 17:
                category = 3;
                break;
            case 14:
            case 18:
                category = 11;
                break;
            case 21:
            case 24:
            case 26:
            case 28:
            case 30:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 67:
                category = 5;
                break;
            case 22:
                category = 2;
                break;
            case 23:
                category = 12;
                break;
            case 25:
            case 27:
            case 29:
            case 31:
                category = 4;
                break;
            case 32:
            case 57:
            case 59:
            case 61:
            case 63:
            case 65:
                category = 6;
                break;
            case 55:
            case 56:
                category = 9;
                break;
            case 68:
            case 69:
            case 70:
            case 71:
                category = 10;
                break;
            case 72:
                category = 8;
                break;
            default:
                category = 7;
                break;
        }
        this.category = category;
    }

    /**
     * All three conditions must hold. Type 10 with value 5 and rate 0 fails on rate, and type 41
     * fails on its weight of -1 whatever its value and rate.
     */
    public static boolean isValid(ForecastItem item) {
        return item.value != 0 && item.rate != 0 && item.weight > 0;
    }

    /**
     * Changes the list in place. If any type-15 item is present, the first type-16 item is
     * removed; if any type-19 item is present, the first type-20 item is removed. Each scan stops
     * at its first match, so at most one item of each of those two types is removed.
     */
    public static void pruneOverlaps(ArrayList<ForecastItem> items) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).type == 15) {
                // The inner scan starts again at 0 because the type-16 item may sit before the
                // type-15 one.
                for (int j = 0; j < items.size(); j++) {
                    if (items.get(j).type == 16) {
                        items.remove(j);
                        break;
                    }
                }
                break;
            }
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).type == 19) {
                for (int j = 0; j < items.size(); j++) {
                    if (items.get(j).type == 20) {
                        items.remove(j);
                        // Returning here ends the method, since the second pass is the last step.
                        return;
                    }
                }
                return;
            }
        }
    }

    /**
     * Compares only type and label, ignoring value, rate, weight and category; hashCode uses the
     * same two fields, so the two stay consistent.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ForecastItem forecastItem = (ForecastItem) obj;
        if (type != forecastItem.type || !Objects.equals(label, forecastItem.label)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(type, label);
    }
}
