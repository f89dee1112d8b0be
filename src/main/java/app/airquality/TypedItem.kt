/*
 * Declares an abstract item tagged with an integer kind, whose toString uses describe when kind is
 * 10, and a companion object of static helpers that do not depend on each other. The helpers fall
 * into a few groups: value utilities (clamping, null-first comparison, duration formatting, range
 * building); Room and SQLite support (dropping FTS sync triggers, and copying large query results
 * into an in-memory cursor); EdgeEffect wrappers that branch on API level 31; resource-name
 * lookups; and weather helpers that merge Expirable lists by time and compare the next hourly
 * temperature with a threshold. None of the helpers keep state between calls.
 */
package app.airquality

import android.content.Context
import android.database.AbstractWindowedCursor
import android.database.Cursor
import android.database.MatrixCursor
import android.view.View
import android.widget.EdgeEffect
import androidx.constraintlayout.motion.widget.MotionLayout
import com.fenvaro.weather.base.R
import com.fenvaro.weather.base.application.BaseApplication
import fenvaro.lib.weather.weather_data.WeatherStats
import fenvaro.lib.weather.weather_data.City
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.Collections
import app.util.WeatherUtils
import app.weather.model.Expirable
import app.weather.model.HourlyForecast
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsBinaryVersion
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner

/**
 * kind is fixed at construction; subclasses supply describe and selectItems.
 */
abstract class TypedItem constructor(@JvmField val kind: Int) {

    /**
     * Only kind 10 uses the subclass's describe text; every other kind falls back to Any.toString.
     */
    override fun toString(): String = when (kind) {
        10 -> describe()
        else -> super.toString()
    }

    companion object {

        @JvmStatic
        fun logFormatted(entry: Task, level: TaskQueue, msg: String) {
            // %-22s left-justifies the message in 22 columns so the task names line up; the
            // queue's string form comes first, and the line is logged at FINE level.
            TaskRunner.logger.fine("$level ${"%-22s".format(msg)}: ${entry.name}")
        }

        @JvmStatic
        fun coerceIn(a: Long, minimumValue: Long, maximumValue: Long): Long {
            // An inverted range throws before any comparison is made, but equal bounds are
            // allowed. For example, coerceIn(15, 0, 10) returns 10 and coerceIn(-3, 0, 10) returns
            // 0.
            if (minimumValue > maximumValue) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
                )
            }
            if (a < minimumValue) {
                return minimumValue
            }
            if (a > maximumValue) {
                return maximumValue
            }
            return a
        }

        @JvmStatic
        fun compareNullable(a: Comparable<Any>?, b: Comparable<Any>?): Int {
            // The identity check makes two nulls equal; after that, null sorts before any non-null
            // value.
            if (a === b) {
                return 0
            }
            if (a == null) {
                return -1
            }
            if (b == null) {
                return 1
            }
            return a.compareTo(b)
        }

        @JvmStatic
        fun dropFtsTriggers(db: SupportSQLiteDatabase) {
            val triggerNames = mutableListOf<String>()
            // All names are read and the cursor is closed before any DROP runs, so sqlite_master
            // is not changed while it is still being read.
            db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
                while (cursor.moveToNext()) {
                    triggerNames.add(cursor.getString(0))
                }
            }
            for (triggerName in triggerNames) {
                // Only triggers whose names carry the room_fts_content_sync_ prefix are dropped;
                // every other trigger is left alone.
                if (!triggerName.startsWith("room_fts_content_sync_")) continue
                db.execSQL("DROP TRIGGER IF EXISTS $triggerName")
            }
        }

        @JvmStatic
        fun formatDuration(nanos: Long): String {
            val value = when {
                // Each branch rounds half away from zero: negative values subtract half a unit and
                // positive values add it before the truncating division. The limits sit at 999.5
                // of the smaller unit, so 999_499 ns gives "999 µs" and 999_500 ns gives "1 ms".
                nanos <= -999_500_000 -> "${(nanos - 500_000_000) / 1_000_000_000} s "
                nanos <= -999_500 -> "${(nanos - 500_000) / 1_000_000} ms"
                nanos <= 0 -> "${(nanos - 500) / 1_000} \u00b5s"
                nanos < 999_500 -> "${(nanos + 500) / 1_000} \u00b5s"
                nanos < 999_500_000 -> "${(nanos + 500_000) / 1_000_000} ms"
                else -> "${(nanos + 500_000_000) / 1_000_000_000} s "
            }
            // Right-aligns the text in 6 columns; the seconds strings end with a space so they
            // line up with the two-letter units.
            return String.format("%6s", value)
        }

        /**
         * Sorts [list] by time and adds the items of [touched] that lie outside its time span.
         * Returns [touched] when [list] is null or empty.
         */
        @JvmStatic
        fun mergeSortedLists(
            list: ArrayList<Expirable>?,
            touched: ArrayList<Expirable>?
        ): ArrayList<Expirable>? {
            // A null or empty list returns touched unchanged, and touched may itself be null.
            if (list != null && !list.isEmpty()) {
                // Sorts in place, so the caller's list is changed and then returned.
                Collections.sort(list) { o1, o2 -> o1.time.compareTo(o2.time) }
                if (touched != null && !touched.isEmpty()) {
                    val first = list[0].time
                    val last = list[list.size - 1].time
                    for (item in touched) {
                        // Items of touched that fall within [first, last], ends included, are
                        // skipped. For example, with list times 10..20 and touched times 5, 15 and
                        // 25, the items at 5 and 25 are added.
                        if (item.time >= first && item.time <= last) {
                            continue
                        }
                        list.add(item)
                    }
                    // Sorts again because items earlier than first were appended at the end.
                    Collections.sort(list) { o1, o2 -> o1.time.compareTo(o2.time) }
                }
                return list
            }
            return touched
        }

        @JvmStatic
        fun getBackgroundType(context: Context): Int {
            return WeatherUtils.getCachedInt(context, 1, "Background_type")
        }

        @JvmStatic
        fun getDistance(mEdge: EdgeEffect): Float {
            // EdgeEffect.getDistance exists only from API 31, so older devices report 0.
            return if (android.os.Build.VERSION.SDK_INT >= 31) mEdge.distance else 0f
        }

        @JvmStatic
        fun cityCachePath(packageName: String, filename: String): String {
            // Builds a path of the form
            // cacheDir/WeatherDataDownload/city-<packageName>/<filename>.
            return WeatherStats.application.cacheDir.absolutePath +
                    "/WeatherDataDownload/city-" + packageName + "/" + filename
        }

        @JvmStatic
        fun getCallerLocation(): String {
            // Index 0 of a new Throwable's trace is this method, so index 1 is its caller; the
            // result looks like ".(File.kt:42) name()".
            val element = Throwable().stackTrace[1]
            return ".(" + element.fileName + ":" + element.lineNumber + ") " + element.methodName + "()"
        }

        @JvmStatic
        fun getResourceName(context: Context, resId: Int): String {
            return try {
                // -1 gives "UNKNOWN"; an id that cannot be resolved is reported as "?" plus the
                // number, such as "?123".
                if (resId != -1) {
                    context.resources.getResourceEntryName(resId)
                } else {
                    "UNKNOWN"
                }
            } catch (e: Exception) {
                "?$resId"
            }
        }

        @JvmStatic
        fun getViewResourceName(view: View): String {
            return try {
                // A view with no id, or with an id that is not a resource, makes
                // getResourceEntryName throw, and that case is reported as "UNKNOWN".
                view.context.resources.getResourceEntryName(view.id)
            } catch (e: Exception) {
                "UNKNOWN"
            }
        }

        @JvmStatic
        fun getTemperatureWarning(
            currentCity: City?,
            isFC: Boolean,
            dbTemperatureValue: Double,
        ): String? {
            // Runs only for a non-null city when isFC is true; every other case returns null.
            if (currentCity != null && isFC) {
                val list = WeatherUtils.subListFromNow(0, currentCity.getHourlyForecasts())
                if (WeatherUtils.isListEmpty(list)) {
                    return null
                }
                val item = list[0] as HourlyForecast
                // Both values pass through convertTemperature before they are compared. A warning
                // is returned only when the first hourly temperature is strictly below the
                // threshold, so equal values give null.
                if (WeatherUtils.convertTemperature(item.temperature) < WeatherUtils.convertTemperature(dbTemperatureValue)) {
                    return BaseApplication.getResourceString(R.string.Accu_Temperature) + " : " +
                            WeatherUtils.formatTemperature(item.temperature)
                }
            }
            return null
        }

        @JvmStatic
        fun getLayoutResourceName(layout: Int, motionLayout: MotionLayout): String {
            // -1 gives "UNDEFINED"; unlike getResourceName, an unknown id is not caught here and
            // throws.
            return if (layout == -1) "UNDEFINED" else motionLayout.context.resources.getResourceEntryName(layout)
        }

        @JvmStatic
        fun onPullDistance(mEdge: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            // From API 31 the EdgeEffect reports how much of the pull it used up. Older versions
            // call onPull, which returns nothing, so the whole delta is reported as used.
            if (android.os.Build.VERSION.SDK_INT >= 31) {
                return mEdge.onPullDistance(deltaDistance, displacement)
            }
            mEdge.onPull(deltaDistance, displacement)
            return deltaDistance
        }

        /**
         * Runs [query]; when [maybeCopy] is set and the cursor window does not hold all rows,
         * the rows are copied into a [MatrixCursor] and the original cursor is closed.
         */
        @JvmStatic
        fun queryCopied(
            base: RoomDatabase,
            query: SupportSQLiteQuery,
            maybeCopy: Boolean,
        ): Cursor {
            // The null argument means the query has no cancellation signal.
            val cursor = base.query(query, null)
            if (maybeCopy && cursor is AbstractWindowedCursor) {
                val rowsInCursor = cursor.count
                // A cursor that has no window yet is treated as if all of its rows fit, so nothing
                // is copied.
                val rowsInWindow = if (cursor.hasWindow()) cursor.window.numRows else rowsInCursor
                // Rows are copied only when the window holds fewer rows than the whole result;
                // moving through c refills the window as needed, while the copy keeps every row in
                // memory.
                if (rowsInWindow < rowsInCursor) {
                    // use closes the original cursor once the copy is built, or when copying
                    // throws.
                    return cursor.use { c ->
                        val copy = MatrixCursor(c.columnNames, c.count)
                        while (c.moveToNext()) {
                            val row = arrayOfNulls<Any>(c.columnCount)
                            for (i in 0 until c.columnCount) {
                                // Each cell keeps its SQLite storage type: integers become Long,
                                // floats become Double, and blobs become ByteArray.
                                row[i] = when (c.getType(i)) {
                                    Cursor.FIELD_TYPE_NULL -> null
                                    Cursor.FIELD_TYPE_INTEGER -> c.getLong(i)
                                    Cursor.FIELD_TYPE_FLOAT -> c.getDouble(i)
                                    Cursor.FIELD_TYPE_STRING -> c.getString(i)
                                    Cursor.FIELD_TYPE_BLOB -> c.getBlob(i)
                                    else -> throw IllegalStateException()
                                }
                            }
                            copy.addRow(row)
                        }
                        copy
                    }
                }
            }
            return cursor
        }

        @JvmStatic
        @Throws(IOException::class)
        fun InputStream.readIntArray(): BuiltInsBinaryVersion {
            val stream = DataInputStream(this)
            // The stream holds a count followed by that many ints; a count of 0 or less gives an
            // empty array, because 1..n is then empty.
            val numbers = (1..stream.readInt()).map { stream.readInt() }.toIntArray()
            return BuiltInsBinaryVersion(*numbers)
        }

        @JvmStatic
        fun IntProgression.withStep(step: Int): IntProgression {
            require(step > 0) { "Step must be positive, was: $step." }
            // The new step keeps the original direction: applied to 10 downTo 1 with step 3, it
            // yields 10, 7, 4, 1.
            return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
        }

        @JvmStatic
        fun Int.rangeUntil(end: Int): IntRange {
            // An end of Int.MIN_VALUE cannot be made exclusive by subtracting 1 without overflow,
            // so the empty range is returned.
            if (end <= Int.MIN_VALUE) {
                return IntRange.EMPTY
            }
            // end - 1 makes the end exclusive, so 2.rangeUntil(5) is 2..4; an end at or below the
            // start gives an empty range.
            return IntRange(this, end - 1)
        }
    }

    /**
     * Supplies the text that toString returns when kind is 10.
     */
    abstract fun describe(): String
    abstract fun selectItems(predicate: String, callback: List<*>): List<*>
}
