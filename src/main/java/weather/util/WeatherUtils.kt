/*
 * Groups unrelated helpers as static companion functions: string and SQL placeholder formatting,
 * city list ordering and conversion, data-source switching, an HTTP fetch, trace detection,
 * TextView layout parameters and padding, a topics-service lookup, dynamic proxies, and a
 * reflective walk of annotation arguments into kotlin-reflect's visitor interface. Most helpers
 * stand alone. visitAnnotation reuses toClassId, and isTraceEnabled caches its reflective lookup
 * in the two public companion fields. The city and data-source helpers take WeatherDataManager's
 * city list or renew lock while they change shared state. The padding helpers read the view's
 * paint metrics at call time.
 */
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
import androidx.core.text.PrecomputedTextCompat
import androidx.core.util.Preconditions
import androidx.core.widget.TextViewCompat
import app.cache.WeatherCache
import app.util.CrashReporter
import fenvaro.lib.weather.weather_data.WeatherStats
import fenvaro.lib.weather.weather_data.City
import fenvaro.lib.weather.weather_data.CityChangeEvent
import fenvaro.lib.weather.weather_data.WeatherDataManager
import fenvaro.lib.weather.weather_data.CityDataListener
import fenvaro.lib.weather.weather_data.http.CompositeClosingStream
import fenvaro.lib.weather.weather_data_api.bean.top_city._JsonLocalTopCityBean
import app.airquality.ActiveDialogHolder
import app.airquality.CommonUtils
import util.StringUtils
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
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue
import okhttp3.Request

abstract class WeatherUtils {

    abstract fun adjustFilters(filters: Array<InputFilter>): Array<InputFilter>

    abstract fun isActive(): Boolean

    abstract fun applyFlag(value: Boolean)

    abstract fun setActive(value: Boolean)

    abstract fun wrapTransformation(method: TransformationMethod?): TransformationMethod?

    companion object {

        const val DEFAULT_FLAG = 0

        // Holds Trace.TRACE_TAG_APP, read by reflection the first time isTraceEnabled takes its
        // fallback path.
        @JvmField
        var traceTagApp: Long = 0

        // Stays null until the reflective fallback in isTraceEnabled finds the method. Once it is
        // set, isTraceEnabled skips Trace.isEnabled and always calls this method instead.
        @JvmField
        var isTagEnabledMethod: Method? = null

        // The argument types kotlin-reflect visits as plain values (its TYPES_ELIGIBLE_FOR_SIMPLE_VISIT).
        private val SIMPLE_VISIT_TYPES: Set<Class<*>> = setOf(
            Int::class.javaObjectType, Char::class.javaObjectType, Byte::class.javaObjectType, Long::class.javaObjectType,
            Short::class.javaObjectType, Boolean::class.javaObjectType, Double::class.javaObjectType, Float::class.javaObjectType,
            IntArray::class.java, CharArray::class.java, ByteArray::class.java, LongArray::class.java,
            ShortArray::class.java, BooleanArray::class.java, DoubleArray::class.java, FloatArray::class.java,
            Class::class.java, String::class.java
        )

        /**
         * Returns true about half of the time.
         */
        @JvmStatic
        fun coinFlip(): Boolean {
            // nextInt(100) yields 0 to 99, and the 50 values 0 to 49 give true.
            return Random().nextInt(100) < 50
        }

        // Appends numBindArgs question marks separated by commas, with no comma after the last: 3
        // gives ?,?,? and 0 or a negative count appends nothing.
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
            // Each listed city still in the managed list gets a copy of its data with i, its index
            // in the argument list, as the second constructor value. The index also advances past
            // skipped cities, so for [A, X, B] where X is not managed, A gets 0 and B gets 2.
            // Cities absent from the managed list are left alone.
            synchronized(WeatherDataManager.cityList) {
                var i = 0
                val size = list.size
                while (i < size) {
                    val city = list[i]
                    if (WeatherDataManager.cityList.contains(city)) {
                        val c = city.cityData
                        city.cityData = app.weather.model.CityData(c.cityId, i, c.displayName, c.hasCustomName, c.subItems, c.cityName,
                            c.isFavorite, c.utcOffset, c.timeZoneId, c.countryName, c.countryCode, c.displayKey,
                            c.searchKey, c.latitude, c.longitude, c.cityKey, c.accuWeatherKey, c.stateName,
                            c.postalCode, c.zipCode, c.districtName, c.extras)
                    }
                    i++
                }
            }
            // sort list data
            synchronized(WeatherDataManager.cityList) { Collections.sort(WeatherDataManager.cityList, SwitchComparator(5)) }
            // postValue may be called from any thread. Observers receive the event later on the
            // main thread, after the sort above has finished.
            WeatherDataManager.cityListLiveData.postValue(CityChangeEvent(5))
        }

        @JvmStatic
        fun capitalize(s: String): String {
            // Only an ASCII lowercase first letter is changed: abc becomes Abc, while Abc, 1abc
            // and éclair come back unchanged. The empty string is returned as is.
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
            // The proxy is defined in this class's loader and implements only classToProxy.
            // classToProxy must therefore be an interface visible to that loader, or
            // newProxyInstance throws IllegalArgumentException. When the proxy is created, the
            // cast always succeeds.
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
        fun toClassId(klass: Class<*>): ClassLiteralValue {
            // Strips array layers first and counts them: int[][] leaves int with 2 dimensions.
            var klass = klass
            var arrayDimensions = 0
            while (klass.isArray) {
                arrayDimensions++
                klass = klass.componentType
            }
            if (klass.isPrimitive) {
                // void has no Kotlin primitive counterpart and is named as Unit.
                if (klass == Void.TYPE) {
                    return ClassLiteralValue(ClassId.topLevel(StandardNames.FqNames.unit.toSafe()), arrayDimensions)
                }
                val primitiveType = JvmPrimitiveType.get(klass.name)
                    .primitiveType
                // A Kotlin primitive array type already stands for one array level, so one level
                // is taken off: int[][] becomes IntArray with 1 dimension, while plain int becomes
                // Int with 0.
                return if (arrayDimensions > 0) {
                    ClassLiteralValue(ClassId.topLevel(primitiveType.arrayTypeFqName), arrayDimensions - 1)
                } else ClassLiteralValue(
                    ClassId.topLevel(primitiveType.typeFqName),
                    arrayDimensions
                )
            }
            val javaClass: ClassId = ReflectClassUtilKt.getClassId(klass)
            // Java classes with a Kotlin counterpart are renamed, so String[] yields kotlin.String
            // with 1 dimension. A class with no mapping keeps its Java ClassId.
            val classRef = JavaToKotlinClassMap.INSTANCE.mapJavaToKotlin(javaClass.asSingleFqName())

            return ClassLiteralValue(classRef ?: javaClass, arrayDimensions)
        }

        /**
         * Returns a topics client for the installed ad-services extension version,
         * or null when it is not supported.
         *
         * @param context the context that can be used to get a system service
         */
        @JvmStatic
        fun createTopicsProvider(context: Context): TopicsManager? {
            // getExtensionVersion exists only from API 30, so older devices count as version 0 and
            // get null. Extension version 4 and versions 5 or higher both return the system
            // service; every lower version gives null.
            val sdk = Build.VERSION.SDK_INT
            val servicesInfo = android.os.ext.SdkExtensions.AD_SERVICES
            val topicsManager: TopicsManager?
            if ((if (sdk >= 30) android.os.ext.SdkExtensions.getExtensionVersion(servicesInfo) else 0) >= 5) {
                val manager: TopicsManager = context.getSystemService(TopicsManager::class.java)
                topicsManager = manager
            } else if ((if (sdk >= 30) android.os.ext.SdkExtensions.getExtensionVersion(servicesInfo) else 0) == 4) {
                val manager: TopicsManager = context.getSystemService(TopicsManager::class.java)
                topicsManager = manager
            } else {
                topicsManager = null
            }
            return topicsManager
        }

        /**
         * Builds the precomputed-text parameters that match the current text settings of the view.
         */
        @JvmStatic
        fun createPrecomputedParams(view: AppCompatTextView): PrecomputedTextCompat.Params {
            val sdk = Build.VERSION.SDK_INT
            // From Android P the view already exposes matching metrics parameters, so they are
            // reused directly.
            if (sdk >= Build.VERSION_CODES.P) {
                return PrecomputedTextCompat.Params(
                    view.textMetricsParams
                )
            }
            // The paint is copied, so later changes to the view's paint do not alter these
            // parameters.
            val paint =
                TextPaint(view.paint)
            // Before P, password fields get LTR regardless of the view's direction settings or
            // locale.
            val direction: TextDirectionHeuristic = if (view.transformationMethod
                is PasswordTransformationMethod
            ) {
                TextDirectionHeuristics.LTR
            } else {
                if (sdk >= 28 && (view.inputType and 0xf) == EditorInfo.TYPE_CLASS_PHONE
                ) {
                    // Phone input follows the directionality of the locale's digits.
                    when (Character.getDirectionality(
                        android.icu.text.DecimalFormatSymbols.getInstance(view.textLocale).digitStrings[0]
                            .codePointAt(0)
                    )) {
                        Character.DIRECTIONALITY_RIGHT_TO_LEFT, Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC ->
                            TextDirectionHeuristics.RTL
                        else -> TextDirectionHeuristics.LTR
                    }
                } else {
                    // The layout direction is used only for TEXT_DIRECTION_INHERIT and other
                    // unlisted values. There it picks the first-strong fallback: an RTL layout
                    // gives FIRSTSTRONG_RTL, any other layout gives FIRSTSTRONG_LTR.
                    val isRtlLocal = view.layoutDirection == View.LAYOUT_DIRECTION_RTL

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
            // Break strategy and hyphenation frequency are copied from the view, so precomputed
            // text breaks lines the way the view itself would.
            return PrecomputedTextCompat.Params.Builder(paint).setTextDirection(direction).setBreakStrategy(view.breakStrategy)
                .setHyphenationFrequency(view.hyphenationFrequency).build()
        }

        @JvmStatic
        fun findCityIndex(city: City): Int {
            // Tries the first hourly forecast, then the first daily one when the hourly result is
            // negative or the hourly list is empty. When both lists are empty, -1 is returned.
            var pos = -1
            val list = city.getHourlyForecasts()
            if (list.isNotEmpty()) {
                pos = ActiveDialogHolder.getUvIndex(list[0] as HourlyForecast)
            }
            if (pos < 0) {
                val daily = city.getDailyForecasts()
                if (daily.isNotEmpty()) {
                    pos = CommonUtils.getOrderValue(daily[0] as DailyForecast)
                }
            }
            return pos
        }

        @JvmStatic
        fun fetchUrl(url: String): CompositeClosingStream? {
            // execute() is OkHttp's blocking call, so this cannot run on Android's main thread.
            // The HTTP status is not checked, so any response with a body is returned, and the
            // body is handed to the stream both as its byte source and as a Closeable. With no
            // body, the response is closed here and null is returned.
            try {
                val requestBuilder = Request.Builder()
                requestBuilder.url(url)
                val request = requestBuilder.build()
                val response = WeatherStats.analytics.newCall(request).execute()
                val body = response.body
                if (body != null) {
                    return CompositeClosingStream(body.byteStream(), arrayOf<Closeable>(body), 1)
                }
                response.close()
            } catch (e: IOException) {
                // A failed request is reported as a null result.
            }
            return null
        }

        @JvmStatic
        fun isTraceEnabled(): Boolean {
            try {
                // Trace.isEnabled exists only from API 29. On older systems the linkage error it
                // throws is swallowed, so the reflective path below runs.
                if (isTagEnabledMethod == null) {
                    return Trace.isEnabled()
                }
            } catch (ignored: NoSuchMethodError) {
            } catch (ignored: NoClassDefFoundError) {
            }

            // Fall back to reflection; the method is looked up only once.
            return try {
                if (isTagEnabledMethod == null) {
                    traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                    isTagEnabledMethod =
                        Trace::class.java.getMethod("isTagEnabled", java.lang.Long.TYPE)
                }
                isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
            } catch (e: Exception) {
                // An exception thrown inside isTagEnabled is rethrown unwrapped when it is a
                // RuntimeException and wrapped in one otherwise. Lookup or access failures are
                // only logged, and the result is false.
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
            // Checks only ASCII A to Z, so É gives false. An index outside s throws
            // StringIndexOutOfBoundsException.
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
            // Both key fields receive the same bean key.
            city.cityKey = jsonBean.a1_cityKey
            city.accuWeatherKey = jsonBean.a1_cityKey
            // Each name falls back to its English form when the localized one is null or empty.
            // The same rule applies to the country, region and admin names below.
            val cityName: String? =
                if (TextUtils.isEmpty(jsonBean.a2_cityLocalizedName)) jsonBean.a3_cityEnglishName else jsonBean.a2_cityLocalizedName
            city.cityName = cityName
            if (cityName != null) {
                // The search name is lowercased in the default locale with all whitespace removed:
                // New York becomes newyork. A null name leaves searchName unset.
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
            visitor: KotlinJvmBinaryClass.AnnotationArgumentVisitor, instance: Annotation, annotationClass: Class<*>
        ) {
            // Each declared method of an annotation type is one of its elements, and invoking it
            // on the instance returns that element's value. An element that cannot be accessed is
            // skipped.
            for (method: Method in annotationClass.declaredMethods) {
                val argumentValue: Any = try {
                    method.invoke(instance)!!
                } catch (e: IllegalAccessException) {
                    continue
                }
                val name = Name.identifier(method.name)
                var valueClass: Class<*> = argumentValue.javaClass
                // Dispatch goes by the value's runtime class. Boxed primitives, strings and
                // primitive arrays are in SIMPLE_VISIT_TYPES and are visited as plain values, so
                // the array branch below only sees object arrays.
                if (valueClass == Class::class.java) {
                    visitor.visitClassLiteral(
                        name,
                        toClassId(argumentValue as Class<*>)
                    )
                } else if (SIMPLE_VISIT_TYPES.contains(valueClass)) {
                    visitor.visit(name, argumentValue)
                } else if (Enum::class.java.isAssignableFrom(valueClass)) {
                    // An enum constant with its own body is an instance of an anonymous subclass
                    // whose isEnum is false. Its enclosing class is the enum itself, and that is
                    // the type that gets named.
                    if (!valueClass.isEnum) {
                        valueClass = valueClass.enclosingClass
                    }
                    visitor.visitEnum(
                        name, ReflectClassUtilKt.getClassId(valueClass),
                        Name.identifier((argumentValue as Enum<*>).name)
                    )
                } else if (Annotation::class.java.isAssignableFrom(valueClass)) {
                    // Annotation values at runtime are proxy instances, so the annotation type is
                    // taken from the first interface they implement. Recursion into a nested
                    // annotation happens only when the visitor returns a nested visitor.
                    val annotationType: Class<*> =
                        valueClass.interfaces.first()
                    val nestedVisitor = visitor.visitAnnotation(name, ReflectClassUtilKt.getClassId(annotationType))
                    if (nestedVisitor != null) {
                        visitAnnotation(
                            nestedVisitor,
                            argumentValue as Annotation,
                            annotationType
                        )
                    }
                } else if (valueClass.isArray) {
                    // Object arrays are split by component type into enum, class literal,
                    // annotation and plain element visits. A null array visitor skips the whole
                    // element. visitEnd closes the array before the next element is read.
                    val arrayVisitor = visitor.visitArray(name)
                    if (arrayVisitor != null) {
                        val componentType = valueClass.componentType
                        if (componentType.isEnum) {
                            val enumType = ReflectClassUtilKt.getClassId(componentType)
                            for (enumConstant in argumentValue as Array<*>) {
                                arrayVisitor.visitEnum(enumType, Name.identifier((enumConstant as Enum<*>).name))
                            }
                        } else if (componentType == Class::class.java) {
                            for (classLiteral in argumentValue as Array<*>) {
                                arrayVisitor.visitClassLiteral(toClassId(classLiteral as Class<*>))
                            }
                        } else if (Annotation::class.java.isAssignableFrom(componentType)) {
                            for (nestedAnnotation in argumentValue as Array<*>) {
                                val nestedVisitor =
                                    arrayVisitor.visitAnnotation(ReflectClassUtilKt.getClassId(componentType))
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
                                arrayVisitor.visit(arrayElement)
                            }
                        }
                        arrayVisitor.visitEnd()
                    }
                } else {
                    // Any other value type stops the walk with this exception, so visitEnd is not
                    // reached for this visitor.
                    throw UnsupportedOperationException("Unsupported annotation argument value (" + valueClass + "): " + argumentValue)
                }
            }
            // Runs once after all elements, after any nested visitors have closed themselves
            // through their own recursive calls.
            visitor.visitEnd()
        }

        @JvmStatic
        fun toLowerAscii(s: String): String {
            // Lowercases only the ASCII letters A to Z and leaves every other character as it is,
            // independent of the default locale: ÀB becomes Àb.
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
            return TextViewCompat.unwrapCustomSelectionActionModeCallback(callback)
        }

        @JvmStatic
        fun wrapCallback(callback: ActionMode.Callback?, textView: TextView): ActionMode.Callback? {
            // A null callback is returned as null without wrapping.
            return if (callback != null) {
                TextViewCompat.wrapCustomSelectionActionModeCallback(textView, callback)
            } else callback
        }

        @JvmStatic
        fun invokeSafely(city: City, dataChangeListener: CityDataListener) {
            // Catches every Throwable, including errors, so a failing listener is printed and
            // recorded instead of reaching the caller. The listener always receives false as its
            // second argument.
            try {
                dataChangeListener.onDataChanged(city.cityData.cityId, false)
            } catch (th: Throwable) {
                th.printStackTrace()
                CrashReporter.recordError(th)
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
            // With newTrial, the first of trial0 and trial1 found in enums is the fallback, and
            // requested wins when non-null, except that requesting trial1 while trial0 is present
            // gives null. With enums {A, B}, trial0 A and trial1 B, requested B gives null, null
            // gives A, and C gives C. Without newTrial, the result is the first element other than
            // requested in the set's iteration order, or null when none is left: {A, B} with
            // requested A gives B.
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
            StringUtils.log("setDatasource: ", newDataSource.toString(), "WeatherDataModule")
            val renewLock = WeatherDataManager.renewLock
            // The check and the update run under renewLock. A new source is stored in preferences,
            // where apply() writes to disk asynchronously, and a renewal starts. Choosing the
            // current source instead clears the renewing flag and wakes every thread waiting on
            // the lock.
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
            // Both caches are cleared in either case, after the lock is released, so cached
            // weather entries and registered listeners are dropped even when the source did not
            // change.
            WeatherCache.weatherMap.clear()
            WeatherCache.listeners.clear()
        }

        @JvmStatic
        fun setTopPadding(view: TextView, topPadding: Int) {
            // A negative padding throws IllegalArgumentException.
            Preconditions.checkArgumentNonnegative(topPadding)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From API 28 the platform sets the distance from the view's top to its first
                // baseline directly.
                view.firstBaselineToTopHeight = topPadding
            } else {
                // Before that, top is the font's negative offset above the baseline: the full top
                // with font padding, or the ascent without it. Padding is set only when the
                // request exceeds that height: with top -20, a request of 28 gives padding 8, and
                // a request of 20 or less leaves the padding unchanged.
                val fontMetrics = view.paint.fontMetricsInt
                val top =
                    if (view.includeFontPadding) fontMetrics.top else fontMetrics.ascent
                if (topPadding > Math.abs(top)) {
                    view.setPadding(view.paddingLeft, topPadding + top, view.paddingRight, view.paddingBottom)
                }
            }
        }

        @JvmStatic
        fun setBottomPadding(view: TextView, bottomPadding: Int) {
            Preconditions.checkArgumentNonnegative(bottomPadding)
            // Works on every API level, like the pre-P top branch. Bottom, or descent without font
            // padding, lies below the baseline and is positive, so with bottom 5 a request of 12
            // gives padding 7, and requests up to 5 change nothing.
            val fontMetrics = view.paint.fontMetricsInt
            val bottom =
                if (view.includeFontPadding) fontMetrics.bottom else fontMetrics.descent
            if (bottomPadding > Math.abs(bottom)) {
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomPadding - bottom)
            }
        }
    }
}
