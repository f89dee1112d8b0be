/*
 * Keeps a static table of the twelve zodiac signs and maps a sign's type id, 1 to 12, to its
 * lowercase name and its base icon. The static block fills the table before anything else in the
 * class can be read, then creates the shared liveData. launchLoad starts ConstellationLoadTask as
 * a coroutine bound to the given activity's lifecycle scope. Each entry's type id equals its list
 * position plus one, since entries are added in type order.
 */
package app.constellation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import app.res2.DrawableIds;
import com.fenvaro.weather.R;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class ConstellationHelper {
    /**
     * Public and mutable, and filled only by initConstellations, so index 0 holds type 1 and index
     * 11 holds type 12 unless other code changes the list.
     */
    public static final ArrayList<ConstellationInfo> constellations = new ArrayList<>();
    /**
     * Raw-typed and created in the static block right after the table is filled; this class never
     * sets a value on it.
     */
    public static final MutableLiveData liveData;

    /**
     * Uses the activity's lifecycleScope, so the coroutine is cancelled when that activity's
     * lifecycle is destroyed; DEFAULT start schedules it right away.
     */
    public static void launchLoad(AppCompatActivity activity) {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConstellationLoadTask(activity, null));
    }

    /**
     * The isEmpty guard turns repeat calls into no-ops, so calling this again after the static
     * block adds no duplicate entries.
     */
    public static void initConstellations() {
        if (constellations.isEmpty()) {
            ArrayList constellationsList = ConstellationHelper.constellations;
            // Arguments are type, name, icon, personality text, work tip, warning, then start
            // month and day and end month and day; Aries here runs from March 21 to April 19.
            constellationsList.add(new ConstellationInfo(1, R.string.constellation_type_aries, DrawableIds.ic_con_aries, R.string.constellation_type_aries_personality, R.string.constellation_type_aries_work_tip, R.string.constellation_type_aries_warn, 3, 21, 4, 19));
            constellationsList.add(new ConstellationInfo(2, R.string.constellation_type_taurus, DrawableIds.ic_con_taurus, R.string.constellation_type_taurus_personality, R.string.constellation_type_taurus_work_tip, R.string.constellation_type_taurus_warn, 4, 20, 5, 20));
            constellationsList.add(new ConstellationInfo(3, R.string.constellation_type_gemini, DrawableIds.ic_con_gemini, R.string.constellation_type_gemini_personality, R.string.constellation_type_gemini_work_tip, R.string.constellation_type_gemini_warn, 5, 21, 6, 21));
            constellationsList.add(new ConstellationInfo(4, R.string.constellation_type_cancer, DrawableIds.ic_con_cancer, R.string.constellation_type_cancer_personality, R.string.constellation_type_cancer_work_tip, R.string.constellation_type_cancer_warn, 6, 22, 7, 22));
            constellationsList.add(new ConstellationInfo(5, R.string.constellation_type_leo, DrawableIds.ic_con_leo, R.string.constellation_type_leo_personality, R.string.constellation_type_leo_work_tip, R.string.constellation_type_leo_warn, 7, 23, 8, 22));
            constellationsList.add(new ConstellationInfo(6, R.string.constellation_type_virgo, DrawableIds.ic_con_virgo, R.string.constellation_type_virgo_personality, R.string.constellation_type_virgo_personality, R.string.constellation_type_virgo_warn, 8, 23, 9, 22));
            constellationsList.add(new ConstellationInfo(7, R.string.constellation_type_libra, DrawableIds.ic_con_libra, R.string.constellation_type_libra_personality, R.string.constellation_type_libra_work_tip, R.string.constellation_type_libra_warn, 9, 23, 10, 23));
            constellationsList.add(new ConstellationInfo(8, R.string.constellation_type_scorpio, DrawableIds.ic_con_scorprio, R.string.constellation_type_scorpio_personality, R.string.constellation_type_scorpio_work_tip, R.string.constellation_type_scorpio_warn, 10, 24, 11, 22));
            constellationsList.add(new ConstellationInfo(9, R.string.constellation_type_sagittarius, DrawableIds.ic_con_sagittarius, R.string.constellation_type_sagittarius_personality, R.string.constellation_type_sagittarius_work_tip, R.string.constellation_type_sagittarius_warn, 11, 23, 12, 21));
            // Capricorn's range crosses the year end, starting in month 12 and ending in month 1,
            // so code that tests a date against these bounds has to allow a start month after the
            // end month.
            constellationsList.add(new ConstellationInfo(10, R.string.constellation_type_capricorn, DrawableIds.ic_con_capricorn, R.string.constellation_type_capricorn_personality, R.string.constellation_type_capricorn_work_tip, R.string.constellation_type_capricorn_warn, 12, 22, 1, 19));
            constellationsList.add(new ConstellationInfo(11, R.string.constellation_type_aquarius, DrawableIds.ic_con_aquarius, R.string.constellation_type_aquarius_personality, R.string.constellation_type_aquarius_work_tip, R.string.constellation_type_aquarius_warn, 1, 20, 2, 18));
            constellationsList.add(new ConstellationInfo(12, R.string.constellation_type_pisces, DrawableIds.ic_con_pisces, R.string.constellation_type_pisces_personality, R.string.constellation_type_pisces_work_tip, R.string.constellation_type_pisces_warn, 2, 19, 3, 20));
        }
    }

    /**
     * Cases cover 2 to 12, and every other value, 1 included, falls to the default "aries"; for
     * example 10 gives "capricorn", while 0 or 13 give "aries".
     */
    public static String getConstellationName(int typeId) {
        String str = "aries";
        switch (typeId) {
            case 2:
                return "taurus";
            case 3:
                return "gemini";
            case 4:
                return "cancer";
            case 5:
                return "leo";
            case 6:
                return "virgo";
            case 7:
                return "libra";
            case 8:
                return "scorpio";
            case 9:
                return "sagittarius";
            case 10:
                return "capricorn";
            case 11:
                return "aquarius";
            case 12:
                return "pisces";
            default:
                return str;
        }
    }

    /**
     * Same mapping as getConstellationName, but to base drawable ids; any id outside 2 to 12 gets
     * the Aries icon, so an unknown id still yields a drawable id.
     */
    public static int getConstellationIcon(int typeId) {
        int icon = DrawableIds.ic_base_constellation_1_aries;
        switch (typeId) {
            case 2:
                return DrawableIds.ic_base_constellation_2_taurus;
            case 3:
                return DrawableIds.ic_base_constellation_3_gemini;
            case 4:
                return DrawableIds.ic_base_constellation_4_cancer;
            case 5:
                return DrawableIds.ic_base_constellation_5_leo;
            case 6:
                return DrawableIds.ic_base_constellation_6_virgo;
            case 7:
                return DrawableIds.ic_base_constellation_7_libra;
            case 8:
                return DrawableIds.ic_base_constellation_8_scorpio;
            case 9:
                return DrawableIds.ic_base_constellation_9_sagittarius;
            case 10:
                return DrawableIds.ic_base_constellation_10_capricorn;
            case 11:
                return DrawableIds.ic_base_constellation_11_aquarius;
            case 12:
                return DrawableIds.ic_base_constellation_12_pisces;
            default:
                return icon;
        }
    }
    static {
        // Runs on first use of the class, so constellations is already full before any static
        // method or field is read; liveData is created after the table.
        initConstellations();
        liveData = new MutableLiveData();
    }

}
