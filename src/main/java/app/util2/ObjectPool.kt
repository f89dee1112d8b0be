/*
 * Collects unrelated helpers behind one open class whose kind field switches its logging. The
 * companion converts timestamps between zones, buckets day numbers, builds okio paths, filters
 * .class names and erases Kotlin type parameters to projections. As a location listener, each
 * outcome stops and clears the shared WeatherLocator, and a found location also queues a
 * reverse-geocode task. Instances log ProfileInstaller results unless kind is 16, wrap Bitmap
 * creation, and compute a lunar day of month by counting days from a fixed start date through
 * LunarCalendar's per-year bit table.
 */
package app.util2

import android.graphics.Bitmap
import android.location.Location
import android.util.Log

import app.city.CityInfo2
import com.bumptech.glide.load.Key as CacheKey
import app.location.LocationSource
import app.location.LocationSourceListener
import app.location.ReverseGeocodeRunnable
import app.location.WeatherLocator
import app.lunar.LunarCalendar
import fenvaro.lib.weather.weather_data.WeatherStats

import java.io.File
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor as ClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes as TypeAttributes
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.types.KotlinType as ErasedType
import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser as UpperBoundEraser
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.Variance

import okio.Path as PathValue
import okio.Path.Companion.toPath

/**
 * Behaviour depends on kind: kind 16 silences the ProfileInstaller logging.
 */
open class ObjectPool(@JvmField val kind: Int): LocationSourceListener {
    companion object {
        @JvmStatic
        fun isNotClassFile(path: PathValue): Boolean {
            return with(path.name) { !endsWith(".class", ignoreCase = true) }
        }

        /**
         * Reparses the wall-clock text of timestamp, formatted in the default zone, as a time in
         * dstTimeZone: with the default at UTC and dstTimeZone at UTC+8, 12:00:00 becomes 12:00:00
         * at UTC+8, which is the input minus eight hours. Milliseconds are dropped, a null zone
         * returns the input, and any failure returns the current time.
         */
        @JvmStatic
        fun convertTimeZone(timestamp: Long, dstTimeZone: TimeZone?): Long {
            dstTimeZone ?: return timestamp
            return try {
                val srcDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                val srcDateString = srcDateFormat.format(Date(timestamp))
                srcDateFormat.timeZone = dstTimeZone
                srcDateFormat.parse(srcDateString).time
            } catch (e: Throwable) {
                e.printStackTrace()
                System.currentTimeMillis()
            }
        }

        /**
         * A flexible lower bound yields the erased bound invariantly; otherwise a parameter barred
         * from out position yields invariant Nothing, an erased bound with its own type parameters
         * yields an out projection of it, and any other bound yields a star projection.
         */
        @JvmStatic
        fun eraseUpperBound(
            typeParameter: ClassDescriptor,
            typeAttr: TypeAttributes,
            typeParameterUpperBoundEraser: UpperBoundEraser,
            erasedUpperBound: ErasedType,
        ): TypeProjection {
            // Non-flexible attributes are treated as inflexible
            var projection = typeAttr
            // Only raw attributes keep their flexibility, so both flexible branches are reached
            // only for raw types.
            if (!projection.isRaw) {
                projection = projection.withFlexibility(JavaTypeFlexibility.INFLEXIBLE)
            }
            return when (projection.flexibility) {
                JavaTypeFlexibility.FLEXIBLE_LOWER_BOUND -> {
                    TypeProjectionImpl(Variance.INVARIANT, erasedUpperBound)
                }

                JavaTypeFlexibility.FLEXIBLE_UPPER_BOUND, JavaTypeFlexibility.INFLEXIBLE -> {
                    if (!typeParameter.variance.allowsOutPosition) {
                        TypeProjectionImpl(Variance.INVARIANT, DescriptorUtilsKt.getBuiltIns(typeParameter).nothingType)
                    } else {
                        if (erasedUpperBound.constructor.parameters.isNotEmpty()) {
                            TypeProjectionImpl(
                                Variance.OUT_VARIANCE,
                                erasedUpperBound
                            )
                        } else {
                            TypeUtils.makeStarProjection(
                                typeParameter,
                                projection
                            )
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun fromString(data: String, utf8: Boolean): PathValue {
            return data.toPath(utf8)
        }

        @JvmStatic
        fun fromFile(path: File): PathValue {
            return fromString(path.toString(), utf8 = false)
        }

        /**
         * Ranges are tried in order; day 10 lands in 9..14 and gives 4, while anything outside 1
         * to 23, such as 0 or 30, falls through to 8.
         */
        @JvmStatic
        fun toRangeIndex(day: Int): Int {
            when (day) {
                1 -> return 1
                in 2..6 -> return 2
                in 7..8 -> return 3
                in 9..14 -> return 4
                15 -> return 5
                in 16..21 -> return 6
                in 22..23 -> return 7
            }
            return 8
        }
    }

    private fun ignoreDiagnostic() {}

    private fun ignoreResult(code: Int, data: Serializable?) {}

    fun createBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    fun recycleBitmap(bitmap: Bitmap) {
        return bitmap.recycle()
    }

    fun obtainBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    fun accept(error: Any?) {
        val throwable = (error as Throwable)
        Log.e("BaseApplication", "throwable " + throwable.message)
    }

    fun clearMemory() {
    }

    fun resolveFile(key: CacheKey): File? {
        return null
    }

    fun onBoundsObtained() {
    }

    fun handleRequest(key: CacheKey, value: CityInfo2) {
    }

    fun onStatus(status: Int) {
    }

    /**
     * Afterwards WeatherLocator holds no locator and no geocode task.
     */
    override fun onSourceFailed(source: LocationSource) {
        WeatherLocator.setStatus(4)
        WeatherLocator.locator?.apply {
            stopAll()
            WeatherLocator.locator = null
        }
        WeatherLocator.releaseGeocodeTask()
    }

    /**
     * Code 9 and unknown codes get an empty name. Codes 6, 7 and 8 log at error level with data
     * cast to Throwable, so data must then be null or a Throwable; all other codes log at debug
     * level.
     */
    fun onResultReceived(code: Int, data: Serializable?) {
        when (kind) {
            16 -> {}
            else -> {
                val resultName = when (code) {
                    1 -> "RESULT_INSTALL_SUCCESS"
                    2 -> "RESULT_ALREADY_INSTALLED"
                    3 -> "RESULT_UNSUPPORTED_ART_VERSION"
                    4 -> "RESULT_NOT_WRITABLE"
                    5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                    6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                    7 -> "RESULT_IO_EXCEPTION"
                    8 -> "RESULT_PARSE_EXCEPTION"
                    10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                    11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                    else -> ""
                }
                when (code) {
                    6 -> {
                        Log.e("ProfileInstaller", resultName, data as Throwable?)
                    }
                    7 -> {
                        Log.e("ProfileInstaller", resultName, data as Throwable?)
                    }
                    8 -> {
                        Log.e("ProfileInstaller", resultName, data as Throwable?)
                    }
                    else -> {
                        Log.d("ProfileInstaller", resultName)
                    }
                }
            }
        }
    }

    /**
     * The locator is torn down as on failure, and the old geocode task is released before a new
     * ReverseGeocodeRunnable for this location replaces it and goes to WeatherStats.taskRunner.
     */
    override fun onLocationFound(source: LocationSource, location: Location) {
        WeatherLocator.locator?.apply {
            stopAll()
            WeatherLocator.locator = null
        }
        WeatherLocator.releaseGeocodeTask()
        WeatherLocator.setStatus(2)

        WeatherLocator.geocodeTask = ReverseGeocodeRunnable(location)
        WeatherStats.taskRunner.runTask(WeatherLocator.geocodeTask)
    }

    fun onProfileCompressed() {
        when (kind) {
            16 -> {}
            else -> {
                Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
            }
        }
    }

    /**
     * Returns the lunar day of month for timestamp in timeZone, or in the default zone when it is
     * null, filling a fresh LunarCalendar with year, month, leap flag and day on the way.
     */
    open fun sample(timestamp: Long, timeZone: TimeZone?): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        timeZone?.apply {
            calendar.timeZone = this
        }
        val lunarCalendar = LunarCalendar()
        var startDate: Date? = null
        try {
            // If parsing fails, startDate stays null and the !! below throws.
            startDate = LunarCalendar.dateFormat.parse("1900年1月31日")
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        //计算两日期相差天数
        // Both instants are counted as wall-clock times, the timestamp in the calendar's zone and
        // the start in the format's, so the day is the date in the given zone.
        val localTime = calendar.time.time + calendar.timeZone.getOffset(calendar.time.time)
        val localStart = startDate!!.time + LunarCalendar.dateFormat.timeZone.getOffset(startDate.time)
        var offset = ((localTime - localStart) / 86400000L).toInt()

        // 计算当天阳历和第一天差的天数
        var tmp = 0
        var i: Int
        var year = 1900
        val ld = LunarCalendar.yearInfo

        //计算阴历的年份
        while (year < 2050 && offset > 0) {
            tmp = 348
            i = 0x8000
            while (i > 0x8) {
                if (ld[year - 1900] and i.toLong() != 0L) {
                    tmp++
                }
                i = i shr 1
            }
            tmp += LunarCalendar.daysOfYear(year)
            offset -= tmp
            year++
        }
        // 若上面加上后差值小于0，则需将当前年份的天数再加上，由于年份在退出循环后会加1，因此在此先减去
        if (offset < 0) {
            offset += tmp
            year--
        }

        //计算出在本年中的第几天
        lunarCalendar.year = year

        // 计算闰月
        val leapMonth = (ld[year - 1900] and 0xf).toInt()
        // 是否是闰月
        lunarCalendar.isLeap = false

        // 去掉前面年份的天数，开始计算月份
        // 若当前天数超出本年的天数，也就是说已经到了明年第一个月，则有可能是明年第一个月或者需要再往后遍历
        tmp = 0
        var month = 1
        while (month < 13 && offset > 0) {
            // With leapMonth 4, months 1 to 4 run normally; at 5 the counter drops back to 4,
            // isLeap turns on and daysOfYear gives the leap month's count; the next pass is
            // regular month 5, still flagged, and the check below clears the flag.
            if (leapMonth > 0 && month == leapMonth + 1 && !lunarCalendar.isLeap) {
                month-- // month--，抵消循环末尾的 month++ 操作

                // 本月为闰月
                lunarCalendar.isLeap = true
                tmp = LunarCalendar.daysOfYear(lunarCalendar.year)
            } else {
                // Month m has 30 days when bit 0x10000 shr m is set, 0x8000 for month 1 down to
                // 0x10 for month 12, and 29 otherwise.
                if (ld[lunarCalendar.year - 1900] and (0x10000 shr month).toLong() == 0L) {
                    tmp = 29
                } else {
                    tmp = 30
                }
            }
            offset -= tmp
            // 解除闰月
            if (lunarCalendar.isLeap && month == leapMonth + 1) lunarCalendar.isLeap = false
            month++
        }
        // 恰好减完且停在闰月之后时，修正闰月标志与月份
        if (offset == 0 && leapMonth > 0 && month == leapMonth + 1) {
            if (lunarCalendar.isLeap) {
                lunarCalendar.isLeap = false
            } else {
                lunarCalendar.isLeap = true
                month--
            }
        }

        // offset<0时，还是在本月
        if (offset < 0) {
            offset += tmp
            month--
        }
        lunarCalendar.month = month
        lunarCalendar.day = offset + 1
        return lunarCalendar.day
    }
}
