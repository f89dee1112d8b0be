/*
 * Exposes the in-app billing string resource IDs from the generated R.string class as static ints
 * in one holder class, so billing code can refer to them without importing the app's R class
 * directly; the private constructor keeps the class from being instantiated.
 */
package app.billing;

import com.fenvaro.weather.R;

public final class IabStringIds {

    /**
     * These fields are not final, so any code can reassign them at runtime; each starts out equal
     * to the matching R.string entry.
     */
    public static int quavitia_iab_AutoRenewSubsTips = R.string.quavitia_iab_AutoRenewSubsTips;
    public static int quavitia_iab_CurrentlySubscribing = R.string.quavitia_iab_CurrentlySubscribing;
    public static int quavitia_iab_LaunchBilling = R.string.quavitia_iab_LaunchBilling;
    public static int quavitia_iab_NeedUnsubsOld = R.string.quavitia_iab_NeedUnsubsOld;
    public static int quavitia_iab_PricePerMonth = R.string.quavitia_iab_PricePerMonth;
    public static int quavitia_iab_PricePerQuarter = R.string.quavitia_iab_PricePerQuarter;
    public static int quavitia_iab_PricePerWeek = R.string.quavitia_iab_PricePerWeek;
    public static int quavitia_iab_PricePerYear = R.string.quavitia_iab_PricePerYear;
    public static int quavitia_iab_PricePermanently = R.string.quavitia_iab_PricePermanently;
    public static int quavitia_iab_Restore = R.string.quavitia_iab_Restore;
    public static int quavitia_iab_Restoring = R.string.quavitia_iab_Restoring;

    private IabStringIds() {
    }
}
