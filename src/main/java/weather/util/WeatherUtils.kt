package weather.util

import android.adservices.topics.TopicsManager
import android.content.Context
import android.os.Build
import android.os.Trace
import android.text.InputFilter
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import android.util.Log
import android.view.ActionMode
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.n_2
import androidx.core.widget.o_2
import androidx.core.widget.p_2
import androidx.core.widget.q_2
import app.cache.WeatherCache
import app.util.CrashReporter
import common.ForecastLists
import fenvaro.lib.weather.weather_data.WeatherStats
import fenvaro.lib.weather.weather_data.City
import fenvaro.lib.weather.weather_data.CityChangeEvent
import fenvaro.lib.weather.weather_data.WeatherDataManager
import fenvaro.lib.weather.weather_data.CityDataListener
import fenvaro.lib.weather.weather_data.http.CompositeClosingStream
import fenvaro.lib.weather.weather_data_api.bean.top_city._JsonLocalTopCityBean
import app.airquality.ActiveDialogHolder
import app.airquality.CommonUtils
import logging.LogUtils
import app.weather.model.DailyForecast
import app.weather.model.HourlyForecast
import app.radar.web.SwitchComparator
import java.io.Closeable
import java.io.IOException
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.Collections
import java.util.Locale
import java.util.Random
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType

abstract class WeatherUtils {

    abstract fun adjustFilters(filters: Array<InputFilter>): Array<InputFilter>

    abstract fun isActive(): Boolean

    abstract fun applyFlag(value: Boolean)

    abstract fun setActive(value: Boolean)

    abstract fun wrapTransformation(method: TransformationMethod?): TransformationMethod?

    companion object {

        const val DEFAULT_FLAG = 0

        @JvmField
        var traceTagApp: Long = 0

        @JvmField
        var isTagEnabledMethod: Method? = null

        /**
         * Returns true about half of the time.
         */
        @JvmStatic
        fun coinFlip(): Boolean {
            // nextInt(100) gives 0..99, and 50 of those 100 values (0..49) return true. A new
            // Random is created on every call.
            return Random().nextInt(100) < 50
        }

        // Appends comma-separated bind markers, for example 3 gives "?,?,?". Zero or a negative
        // count appends nothing.
        @JvmStatic
        fun appendPlaceholders(numBindArgs: Int, sql: StringBuilder) {
            for (i in 0 until numBindArgs) {
                sql.append("?")
                if (i < numBindArgs - 1) {
                    sql.append(",")
                }
            }
        }

        /**
         * Gives every listed city that is still managed its position in the given list,
         * re-sorts the managed cities and posts a change event.
         */
        @JvmStatic
        fun sortAndNotifyCities(list: ArrayList<City>) {
            // Indices are positions in the given list, not in cityList. Unmanaged cities still use
            // up an index, so [A, X, B] with X unmanaged gives A=0 and B=2.
            synchronized(WeatherDataManager.cityList) {
                var i = 0
                val size = list.size
                while (i < size) {
                    val city = list[i]
                    if (WeatherDataManager.cityList.contains(city)) {
                        city.sortInfo.setSortIndex(i)
                    }
                    i++
                }
            }
            // sort list data
            synchronized(WeatherDataManager.cityList) { Collections.sort(WeatherDataManager.cityList, SwitchComparator(5)) }
            // The event is posted only after sorting, so observers read the sorted list. postValue
            // may be called from any thread.
            WeatherDataManager.cityListLiveData.postValue(CityChangeEvent(5))
        }

        @JvmStatic
        fun capitalize(s: String): String {
            // Only an ASCII a-z first letter changes: "abc" gives "Abc", and "élan" is returned as
            // is.
            if (s.isEmpty()) {
                return s
            }
            val first = s[0]
            return if (first in 'a'..'z') {
                Character.toUpperCase(first).toString() + s.substring(1)
            } else s
        }

        /**
         * Creates a proxy object, an instance of the `classToProxy` class that delegates all
         * method calls to the provided `InvocationHandler`; returns null without a handler.
         */
        @JvmStatic
        fun <T> createProxy(classToProxy: Class<T>, handler: InvocationHandler?): T? {
            // classToProxy must be an interface visible from WeatherUtils' class loader, or
            // newProxyInstance throws IllegalArgumentException.
            return if (handler == null) null else classToProxy.cast(
                Proxy.newProxyInstance(
                    WeatherUtils::class.java.classLoader,
                    arrayOf<Class<*>>(classToProxy),
                    handler
                )
            )
        }

        /**
         * Converts a Java class, possibly an array, to a class literal value with its array
         * dimensions; primitive types are supported.
         */
        @JvmStatic
        fun toClassId(klass: Class<*>): ye.f_2 {
            var klass = klass
            var arrayDimensions = 0
            // Each array level is peeled off and counted, so int[][] leaves klass as int with
            // arrayDimensions 2.
            while (klass.isArray) {
                arrayDimensions++
                klass = klass.componentType
            }
            if (klass.isPrimitive) {
                if (klass == Void.TYPE) {
                    return ye.f_2(ue.b_2.j(td.m_2.d.g()), arrayDimensions)
                }
                val primitiveType = JvmPrimitiveType.get(klass.name)
                    .primitiveType
                // For a primitive array the innermost level is carried by the array type name, so
                // int[][] becomes the int-array type with 1 dimension.
                return if (arrayDimensions > 0) {
                    ye.f_2(ue.b_2.j(primitiveType.arrayTypeFqName), arrayDimensions - 1)
                } else ye.f_2(
                    ue.b_2.j(primitiveType.typeFqName),
                    arrayDimensions
                )
            }
            val javaClass: ue.b_2 = ce.d_2.a(klass)
            // When the map has an entry for this class's name, that entry is used instead of the
            // class itself.
            val classRef = vd.d_2.h.get(javaClass.b().i()) as ue.b_2?

            return ye.f_2(classRef ?: javaClass, arrayDimensions)
        }

        /**
         * Returns a topics client for the installed ad-services extension version,
         * or null when it is not supported.
         *
         * @param context the context that can be used to get a system service
         */
        @JvmStatic
        fun createTopicsProvider(context: Context): h1.a_2? {
            val sdk = Build.VERSION.SDK_INT
            val servicesInfo = e1.b_2.a
            val topicsManager: j1.d_2?
            if ((if (sdk >= 30) servicesInfo.a() else 0) >= 5) {
                val manager: TopicsManager = context.getSystemService(TopicsManager::class.java)
                topicsManager = j1.d_2(manager, 1)
            } else if ((if (sdk >= 30) servicesInfo.a() else 0) == 4) {
                val manager: TopicsManager = context.getSystemService(TopicsManager::class.java)
                topicsManager = j1.d_2(manager, 0)
            } else {
                topicsManager = null
            }
            return topicsManager?.let { h1.a_2(it) }
        }

        /**
         * Builds the precomputed-text parameters that match the current text settings of the view.
         */
        @JvmStatic
        fun createPrecomputedParams(view: AppCompatTextView): i0.e {
            val sdk = Build.VERSION.SDK_INT
            // From P on, the parameters are read straight from the view.
            if (sdk >= Build.VERSION_CODES.P) {
                return i0.e(
                    p_2.c(view)
                )
            }
            val paint =
                TextPaint(view.paint)
            // Password text is always laid out left to right.
            val direction: TextDirectionHeuristic = if (view.transformationMethod
                is PasswordTransformationMethod
            ) {
                TextDirectionHeuristics.LTR
            } else {
                if (sdk >= 28 && (view.inputType and 0xf) == EditorInfo.TYPE_CLASS_PHONE
                ) {
                    // Phone input follows the directionality of the locale's digits.
                    when (Character.getDirectionality(
                        p_2.b(o_2.a(view.textLocale))[0]
                            .codePointAt(0)
                    )) {
                        Character.DIRECTIONALITY_RIGHT_TO_LEFT, Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC ->
                            TextDirectionHeuristics.RTL
                        else -> TextDirectionHeuristics.LTR
                    }
                } else {
                    val isRtlLocal = view.layoutDirection == View.LAYOUT_DIRECTION_RTL

                    // Each explicit text direction maps to its matching heuristic.
                    when (view.textDirection) {
                        View.TEXT_DIRECTION_FIRST_STRONG_LTR ->
                            TextDirectionHeuristics.FIRSTSTRONG_LTR
                        View.TEXT_DIRECTION_ANY_RTL ->
                            TextDirectionHeuristics.ANYRTL_LTR
                        View.TEXT_DIRECTION_LTR ->
                            TextDirectionHeuristics.LTR
                        View.TEXT_DIRECTION_RTL -> {
                            TextDirectionHeuristics.RTL
                        }
                        View.TEXT_DIRECTION_LOCALE ->
                            TextDirectionHeuristics.LOCALE
                        View.TEXT_DIRECTION_FIRST_STRONG_RTL ->
                            TextDirectionHeuristics.FIRSTSTRONG_RTL
                        else ->               // TEXT_DIRECTION_INHERIT
                            if (isRtlLocal)
                                TextDirectionHeuristics.FIRSTSTRONG_RTL
                            else
                                TextDirectionHeuristics.FIRSTSTRONG_LTR
                    }
                }
            }
            return i0.e(
                paint, direction, n_2.a(view),
                n_2.d(view)
            )
        }

        @JvmStatic
        fun findCityIndex(city: City): Int {
            // Returns -1 when neither hourly nor daily data yields a non-negative value. Hourly
            // data is tried first.
            var pos = -1
            val list = ForecastLists.hourlyFrom(0, city.weatherData())
            if (!ForecastLists.isEmptyList(list)) {
                pos = ActiveDialogHolder.getUvIndex(list[0] as HourlyForecast)
            }
            // Daily data is consulted only when the hourly lookup gave nothing usable.
            if (pos < 0) {
                val daily = ForecastLists.dailyOf(city)
                if (!ForecastLists.isEmptyList(daily)) {
                    pos = CommonUtils.getOrderValue(daily[0] as DailyForecast)
                }
            }
            return pos
        }

        @JvmStatic
        fun fetchUrl(url: String): CompositeClosingStream? {
            // Only IOException is turned into null; other exceptions propagate.
            try {
                val requestBuilder = ug.a0_2()
                requestBuilder.e(url)
                val request = requestBuilder.a()
                val response = yg.j_2(WeatherStats.analytics, request).d()
                val body = response.o
                if (body != null) {
                    // The returned stream owns the body, so the caller must close it to release
                    // the response.
                    return CompositeClosingStream(body.byteStream(), arrayOf<Closeable>(body), 1)
                }
                // Without a body the response is closed here and null is returned.
                response.close()
            } catch (e: IOException) {
                // A failed request is reported as a null result.
            }
            return null
        }

        @JvmStatic
        fun isTraceEnabled(): Boolean {
            // Trace.isEnabled is missing on older platforms. The resulting linkage error falls
            // through to the reflective lookup, and once a method is cached the direct call is
            // skipped.
            try {
                if (isTagEnabledMethod == null) {
                    return Trace.isEnabled()
                }
            } catch (ignored: NoSuchMethodError) {
            } catch (ignored: NoClassDefFoundError) {
            }

            // Fall back to reflection; the method is looked up only once.
            return try {
                if (isTagEnabledMethod == null) {
                    // The tag and method are looked up once and kept in static fields for later
                    // calls.
                    traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                    isTagEnabledMethod =
                        Trace::class.java.getMethod("isTagEnabled", java.lang.Long.TYPE)
                }
                isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
            } catch (e: Exception) {
                // Exceptions thrown by isTagEnabled itself are rethrown, unchecked ones as they
                // are and others wrapped. Lookup failures are logged and count as disabled.
                if (e is InvocationTargetException) {
                    val cause = e.cause
                    if (cause is RuntimeException) {
                        throw cause
                    }
                    throw RuntimeException(cause)
                }
                Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
                false
            }
        }

        @JvmStatic
        public fun isUpperAt(i: Int, s: String): Boolean {
            // Throws when i is outside s. Only ASCII A-Z counts as upper case.
            val c = s[i]
            return (c in 'A'..'Z')
        }

        /**
         * Converts a top city bean from the city list database to the app's city entity.
         *
         * @param jsonBean the city list bean
         */
        @JvmStatic
        fun toCityEntity(jsonBean: _JsonLocalTopCityBean?): app.weather.model.City? {
            if (jsonBean == null) {
                return null
            }
            val city = app.weather.model.City()
            // The city key serves as both key and id.
            city.cityKey = jsonBean.a1_cityKey
            city.accuWeatherKey = jsonBean.a1_cityKey
            // The localized name is used unless it is null or empty. The English name may still be
            // null.
            val cityName: String? =
                if (TextUtils.isEmpty(jsonBean.a2_cityLocalizedName)) jsonBean.a3_cityEnglishName else jsonBean.a2_cityLocalizedName
            city.cityName = cityName
            if (cityName != null) {
                // The search name is lowercased with all whitespace removed, for example "New
                // York" gives "newyork". It stays unset when there is no name.
                city.searchName = cityName.lowercase(Locale.getDefault()).replace("\\s".toRegex(), "")
            }
            city.displayName = city.cityName
            city.latitude = jsonBean.a4_cityLatitude
            city.longitude = jsonBean.a5_cityLongitude
            city.utcOffset = jsonBean.timezoneGmtOffset
            city.timeZoneId = jsonBean.timezoneName
            city.countryName =
                if (TextUtils.isEmpty(jsonBean.countryLocalizedName)) jsonBean.countryEnglishName else jsonBean.countryLocalizedName
            city.countryCode = jsonBean.countryId
            city.regionName =
                if (TextUtils.isEmpty(jsonBean.regionLocalizedName)) jsonBean.regionEnglishName else jsonBean.regionLocalizedName
            city.adminName =
                if (TextUtils.isEmpty(jsonBean.adminLocalizedName)) jsonBean.adminEnglishName else jsonBean.adminLocalizedName
            return city
        }

        @JvmStatic
        fun visitAnnotation(
            visitor: ne.q_2, instance: Annotation, annotationClass: Class<*>
        ) {
            // Each declared method is one annotation element. Inaccessible elements are skipped,
            // and unsupported value types throw UnsupportedOperationException.
            for (method: Method in annotationClass.declaredMethods) {
                val argumentValue: Any = try {
                    method.invoke(instance)!!
                } catch (e: IllegalAccessException) {
                    continue
                }
                val name = ue.f_2.e(method.name)
                var valueClass: Class<*> = argumentValue.javaClass
                if (valueClass == Class::class.java) {
                    visitor.w(
                        name,
                        toClassId(argumentValue as Class<*>)
                    )
                } else if (be.c_2.a.contains(valueClass)) {
                    visitor.z(name, argumentValue)
                } else if (Enum::class.java.isAssignableFrom(valueClass)) {
                    if (!valueClass.isEnum) {
                        // A constant with a body is an instance of an anonymous subclass whose
                        // isEnum is false. Its enclosing class is the enum type.
                        valueClass = valueClass.enclosingClass
                    }
                    visitor.F(
                        name, ce.d_2.a(valueClass),
                        ue.f_2.e((argumentValue as Enum<*>).name)
                    )
                } else if (Annotation::class.java.isAssignableFrom(valueClass)) {
                    val annotationType: Class<*> =
                        valueClass.interfaces.first()
                    val nestedVisitor = visitor.B(ce.d_2.a(annotationType), name)
                    // A null nested visitor skips this element.
                    if (nestedVisitor != null) {
                        visitAnnotation(
                            nestedVisitor,
                            argumentValue as Annotation,
                            annotationType
                        )
                    }
                } else if (valueClass.isArray) {
                    val arrayVisitor = visitor.G(name)
                    if (arrayVisitor != null) {
                        val componentType = valueClass.componentType
                        if (componentType.isEnum) {
                            val enumType = ce.d_2.a(
                                componentType
                            )
                            for (enumConstant in argumentValue as Array<*>) {
                                arrayVisitor.D(enumType, ue.f_2.e((enumConstant as Enum<*>).name))
                            }
                        } else if (componentType == Class::class.java) {
                            for (classLiteral in argumentValue as Array<*>) {
                                arrayVisitor.i0(toClassId(classLiteral as Class<*>))
                            }
                        } else if (Annotation::class.java.isAssignableFrom(componentType)) {
                            for (nestedAnnotation in argumentValue as Array<*>) {
                                val nestedVisitor =
                                    arrayVisitor.O(ce.d_2.a(componentType))
                                if (nestedVisitor != null) {
                                    visitAnnotation(
                                        nestedVisitor,
                                        nestedAnnotation as Annotation,
                                        componentType
                                    )
                                }
                            }
                        } else {
                            val values = argumentValue as Array<*>
                            for (arrayElement in values) {
                                arrayVisitor.Q(arrayElement)
                            }
                        }
                        arrayVisitor.j()
                    }
                } else {
                    throw UnsupportedOperationException("Unsupported annotation argument value (" + valueClass + "): " + argumentValue)
                }
            }
            // Called once, after all elements have been visited.
            visitor.j()
        }

        @JvmStatic
        fun toLowerAscii(s: String): String {
            // Only A-Z change, so the result does not depend on locale and keeps the same length:
            // "ÀB" gives "Àb".
            val builder = StringBuilder(s.length)
            for (i in 0 until s.length) {
                var c = s[i]
                if (c in 'A'..'Z') {
                    c = Character.toLowerCase(c)
                }
                builder.append(c)
            }
            return builder.toString()
        }

        @JvmStatic
        fun unwrapCallback(callback: ActionMode.Callback?): ActionMode.Callback? {
            // Unwrapping runs on O and later, while wrapping happens only on O through 27. A
            // wrapped callback is still unwrapped on newer versions. Null passes through.
            return if (callback is q_2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                callback.a
            } else callback
        }

        @JvmStatic
        fun wrapCallback(callback: ActionMode.Callback?, textView: TextView): ActionMode.Callback? {
            // An already wrapped callback is not wrapped again, and null is never wrapped.
            return if (Build.VERSION.SDK_INT in Build.VERSION_CODES.O..27
                && callback !is q_2 && callback != null
            ) {
                q_2(callback, textView)
            } else callback
        }

        @JvmStatic
        fun invokeSafely(city: City, dataChangeListener: CityDataListener) {
            // Any Throwable from the listener is logged and reported instead of propagating.
            try {
                city.notifyChange(dataChangeListener)
            } catch (th: Throwable) {
                th.printStackTrace()
                CrashReporter.report(th)
            }
        }

        @JvmStatic
        fun pickEnumValue(
            enums: Set<Any?>,
            trial0: Enum<*>?,
            trial1: Enum<*>?,
            requested: Enum<*>?,
            newTrial: Boolean
        ): Any? {
            // Trial mode picks trial0, or else trial1, if present in enums. Requesting trial1
            // while trial0 is available gives null. With enums {A, B}, trial0 A, trial1 B:
            // requested B gives null, and requested null gives A.
            return if (newTrial) {
                val v = if (enums.contains(trial0)) {
                    trial0
                } else if (enums.contains(trial1)) {
                    trial1
                } else {
                    null
                }
                if (v == trial0 && requested == trial1) {
                    null
                } else requested ?: v
            } else {
                (if (requested == null) enums else enums subtract setOf(requested)).firstOrNull()
            }
        }

        @JvmStatic
        fun setDataSource(newDataSource: Int) {
            LogUtils.logValue(newDataSource, "setDatasource: ", "WeatherDataModule")
            val renewLock = WeatherDataManager.renewLock
            // When the source changes, it is saved and a renewal starts under the lock. When it is
            // unchanged, renewing is cleared and waiters on the lock are woken.
            synchronized(renewLock) {
                if (newDataSource != WeatherDataManager.getDataSourceType()) {
                    WeatherStats.getPreferences().edit()
                        .putInt("datasource", newDataSource)
                        .apply()
                    WeatherDataManager.renewWeatherDataList(false)
                } else {
                    WeatherDataManager.renewing = false
                    (renewLock as java.lang.Object).notifyAll()
                }
            }
            // Caches are cleared in both cases, outside the lock.
            WeatherCache.weatherMap.clear()
            WeatherCache.listeners.clear()
        }

        @JvmStatic
        fun setTopPadding(view: TextView, topPadding: Int) {
            eb.b_2.f(topPadding)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                p_2.d(view, topPadding)
            } else {
                val fontMetrics = view.paint.fontMetricsInt
                val top =
                    if (view.includeFontPadding) fontMetrics.top else fontMetrics.ascent
                // The font's top metric is negative, so padding equals the desired distance minus
                // its size: 40 with top -30 gives 10. Smaller requests leave the padding
                // unchanged.
                if (topPadding > Math.abs(top)) {
                    view.setPadding(view.paddingLeft, topPadding + top, view.paddingRight, view.paddingBottom)
                }
            }
        }

        @JvmStatic
        fun setBottomPadding(view: TextView, bottomPadding: Int) {
            eb.b_2.f(bottomPadding)
            val fontMetrics = view.paint.fontMetricsInt
            val bottom =
                if (view.includeFontPadding) fontMetrics.bottom else fontMetrics.descent
            // The bottom metric is positive: 40 with bottom 12 gives a padding of 28. Requests no
            // larger than it leave the padding unchanged.
            if (bottomPadding > Math.abs(bottom)) {
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomPadding - bottom)
            }
        }
    }
}
