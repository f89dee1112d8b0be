package app.notify

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.Icon
import android.os.Build
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RemoteViews

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.r1_2
import androidx.work.impl.model.i_2
import androidx.work.OneTimeWorkRequest

import conscrypt.support.l_2

import com.fenvaro.notification.work._NotifyDailyWeatherWork
import com.fenvaro.weather.ui.activity.AlvaVioInfoActivity

import fenvaro.lib.weather.remote_view.ui.cos_view._NotificationRootView

import app.widget.WidgetBootstrap
import app.widget.WidgetIds
import app.widget.WidgetLayouts
import app.widget.WidgetMigrator
import app.widget.WidgetStrings
import app.widget.WidgetTheme

import java.io.Closeable
import java.net.ProtocolException
import java.util.ArrayList
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.types.Variance

import app.download2.WeatherUtils

import okhttp3.Protocol

import cardsource.CardInfo

import y.b0_2
import y.z_2

import app.core.IconLoader
import timeutils.TimeUtils
import app.horoscope.ui.InfoFragment
import app.download2.WeatherRemoteUtil

abstract class NotificationWeatherUtils : r1_2 {
    override fun a() {
    }

    override fun onAnimationCancel() {
    }

    companion object {
        @JvmField
        var cachedData: i_2? = null

        @JvmField
        var instance: NotificationUpdateTask? = null

        @JvmField
        var pendingInstance: NotificationUpdateTask? = null

        @JvmStatic
        fun saveTheme(theme: WidgetTheme) {
            WidgetMigrator.application.getSharedPreferences("NotificationWeather", Context.MODE_PRIVATE)
                .edit().putString("theme", theme.key).apply()
        }

        /**
         * Renders the view offscreen at a fixed width, with height limited to maxRemoteViewHeight.
         * A view can only have one parent, so it is detached first and removed again at the end.
         * It keeps the width and height from this pass for the callers' fitSize and toBitmap.
         */
        @JvmStatic
        fun layoutNotificationView(view: View, remoteViewWidth: Int, maxRemoteViewHeight: Int) {
            if (view.parent != null && view.parent is ViewGroup) {
                (view.parent as ViewGroup).removeView(view)
            }
            val layout = FrameLayout(WidgetMigrator.application)
            layout.addView(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            WeatherRemoteUtil.measureAndLayout(layout, remoteViewWidth, maxRemoteViewHeight)
            val phoneHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                40f,
                Resources.getSystem().displayMetrics
            )
            val phoneWidth = com.google.android.gms.internal.ads.a_2.c(TypedValue.COMPLEX_UNIT_DIP, 64f)
            val log =
                "layoutViewNotification: view.size=" + view.width + "x" + view.height + ", 40dp=" + phoneHeight + ", " +
                        "64dp=" + phoneWidth
            Log.d("b", log)
            layout.removeView(view)
        }

        @JvmStatic
        fun showWeatherNotification(
            smallImageId: Int,    // 小图标
            cityId: Int,          // 城市Id
            notificationId: Int,  // 通知Id
            closeButtonText: String,
            channelId: String     // 通知类型
        ) {
            // Start time for the duration in the final log line; byteCount is only used there too.
            val start = System.nanoTime()

            val application = WidgetMigrator.application
            val manager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            manager?.let {
                val flag = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                val newIntent = WidgetMigrator.settings.newNotificationIntents(cityId)
                // The request code is notificationId + 200000 so each notification id gets its own
                // PendingIntent. FLAG_UPDATE_CURRENT replaces the extras of an existing one, and
                // FLAG_IMMUTABLE is required when targeting Android 12+.
                val pi = PendingIntent.getActivities(
                    application,
                    notificationId + 200000,
                    newIntent,
                    flag
                )
                val builder = z_2(application, channelId)
                builder.v.icon = smallImageId // 小图标
                builder.g = pi               // intent
                builder.e = z_2.b(closeButtonText)
                WidgetBootstrap.widgetProviders
                builder.c(2, true)
                builder.j = false
                // 日夜间模式
                if (application.resources
                        .configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
                ) {
                    builder.q = -0x1D000000
                    builder.n = true
                    builder.o = true
                }
                // 天气数据
                val weatherData = WidgetMigrator.settings.loadWeatherData(cityId)
                // A full notification needs at least 6 hourly and 7 daily entries. With no data it
                // shows the no-cities text; with too little data it requests an update, shows the
                // updating text and stops.
                if (weatherData == null || weatherData.hourlyList.size <= 5 || weatherData.dailyList.size <= 6) {
                    // 无有效数据
                    if (weatherData == null) {
                        builder.f = z_2.b(application.getString(WidgetStrings.co_no_cities))
                    } else {
                        WidgetMigrator.settings.requestWeatherUpdate(cityId)
                        builder.f = z_2.b(application.getString(WidgetStrings.Wech_updatingData))
                    }
                    manager.notify(notificationId, builder.a())
                    return
                }

                /*** 通知栏有效 *****************************************************/
                Log.d("b", "[WeatherRemoteApi]updateNotificationWeather: city=" + weatherData.city.name)
                // 获取屏幕的真实大小
                val wm = application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val realSize = Point()
                wm.defaultDisplay.getRealSize(realSize)

                // 宽度 = 屏幕宽度 - 32dp，高度上限 256dp
                val realWidth = realSize.x - TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 32f, Resources.getSystem().displayMetrics
                )
                val realHeight = com.google.android.gms.internal.ads.a_2.c(TypedValue.COMPLEX_UNIT_DIP, 256f)

                // Returns without posting anything if the computed size is degenerate, so the
                // previous notification stays as it was.
                if (realWidth <= 1 || realHeight <= 1) {
                    return
                }
                WidgetMigrator.migrateOldDatabase()
                // Reads the key written by saveTheme. The stored key must exist in
                // WidgetTheme.themes, or theme is null and the !! below throws.
                val prefs = WidgetMigrator.application.getSharedPreferences("NotificationWeather", Context.MODE_PRIVATE)
                val themeStr = prefs.getString("theme", WidgetTheme.DEFAULT.key)
                val theme = WidgetTheme.themes[themeStr] as WidgetTheme?
                // 周数据
                val dailyWeather = weatherData.dailyList[0]
                val weekStatus = WeatherUtils.formatStatus(dailyWeather.status)
                /*** 大图 **********************************************/
                var largeView = LayoutInflater.from(application).inflate(theme!!.layoutId, null, false)
                val v1 = largeView as _NotificationRootView

                var byteCount = 0 // 统计大小
                val theme1 = theme.style
                byteCount += WeatherRemoteUtil.bindWeatherData(largeView, theme1, weatherData, true, false)
                byteCount += WeatherRemoteUtil.applyStyle(largeView, theme1)
                // Android 12 及以上：通知栏宽度 = 屏幕宽度 - 70dp
                val largeViewWidth =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        realWidth - TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            70f,
                            Resources.getSystem().displayMetrics
                        )
                    } else {
                        realWidth
                    }
                layoutNotificationView(largeView, largeViewWidth.toInt(), realHeight.toInt())
                // Uses the size set by layoutNotificationView, so it must come after that call.
                WeatherRemoteUtil.fitSize(v1, largeView.width, largeView.height)
                val h1bm = WeatherRemoteUtil.toBitmap(v1)
                byteCount += h1bm.allocationByteCount
                /*** 小图 **********************************************/
                var smallView: View?
                var h0bm: Bitmap
                // The small layout id comes from the inflated large root. If inflating it fails,
                // the large view's bitmap is reused for the collapsed view.
                try {
                    Log.d("b", "updateNotificationWeatherImp: largeView=" + application.resources.getResourceName(v1.smallLayoutId))
                    smallView = LayoutInflater.from(application).inflate(v1.smallLayoutId, null, false)
                } catch (e: Exception) {
                    smallView = null
                    Log.e("b", "updateNotificationWeatherImp: ", e)
                }

                if (smallView != null) {
                    byteCount += WeatherRemoteUtil.bindWeatherData(smallView, theme1, weatherData, true, false)
                    byteCount += WeatherRemoteUtil.applyStyle(smallView, theme1)
                    // Unlike the large view, the small view is laid out at the full realWidth,
                    // with no Android 12 reduction.
                    layoutNotificationView(smallView, (realWidth * 1.0f).toInt(), realHeight.toInt())
                    WeatherRemoteUtil.fitSize(smallView, smallView.width, smallView.height)
                    h0bm = WeatherRemoteUtil.toBitmap(smallView)
                    byteCount += h0bm.allocationByteCount
                } else {
                    h0bm = WeatherRemoteUtil.toBitmap(v1)
                    byteCount += h0bm.allocationByteCount
                }


                builder.r = createRemoteViews(h1bm) // 大图
                builder.s = createRemoteViews(h0bm) // 小图
                if (theme.key.contains("system")) {
                    // 系统色
                    builder.e(b0_2(8))
                }

                // The notification is built before the icon step, so that step works on the
                // finished object. If it fails, the resource icon set from smallImageId stays in
                // place.
                val nt = builder.a()

                try {
                    //设置自适应图标
                    val setSmallIcon =
                        Notification::class.java.getMethod("setSmallIcon", *arrayOf<Class<*>>(Icon::class.java))
                    setSmallIcon.isAccessible = true
                    // The generated icon is a 24dp square holding the weekStatus text.
                    val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        24f, application.resources.displayMetrics).toInt()
                    val bitmapLayout = LayoutInflater.from(WidgetMigrator.application)
                        .inflate(WidgetLayouts.widget_remote_string_bitmap, null)
                    val wrvRemoteStringBitmap =
                        bitmapLayout.findViewById<AppCompatTextView>(WidgetIds.wrv_remote_string_bitmap)
                    wrvRemoteStringBitmap.text = weekStatus
                    WeatherRemoteUtil.measureAndLayout(bitmapLayout, size, size)
                    setSmallIcon.invoke(nt, *arrayOf<Any>(Icon.createWithBitmap(WeatherRemoteUtil.toBitmap(bitmapLayout))))
                } catch (e: Throwable) {
                    Log.e("b", "updateNotificationWeatherImp: ", e)
                }

                manager.notify(notificationId, nt)
                Log.d("b", "_NotificationWeather.updateRemoteViews: byteCount=" + byteCount / 1024f + "KB, " + "time=" + (System.nanoTime() - start) / 1000000f + "ms")
            }
        }

        @JvmStatic
        fun scheduleDailyWeatherWork(isNextDay:Boolean): OneTimeWorkRequest? {
            val hhmm = IconLoader.getPreferences().getString("key_data_daily_weather_push_hh_mm", null)
            if (!TextUtils.isEmpty(hhmm) && hhmm!!.length <= 5 && hhmm.contains(":")) {
                val hhmmArr = hhmm.split(":".toRegex()).toTypedArray()
                try {
                    val millis: Long = TimeUtils.timeOfDayMillis(hhmmArr[0].toInt(), hhmmArr[1].toInt())
                    val now = System.currentTimeMillis()
                    // isNextDay always adds 24 h to today's target. At 06:00 with a 07:30 target,
                    // the delay is 25.5 h.
                    return if (isNextDay) {
                        OneTimeWorkRequest.Builder(
                            _NotifyDailyWeatherWork::class.java
                        ).setInitialDelay((millis + 24 * 60 * 60 * 1000 - now), TimeUnit.MILLISECONDS).build()
                    } else {
                        if (now >= millis) {
                            // 今天的推送时间已过
                            if (now - millis < 1000) {
                                OneTimeWorkRequest.Builder(_NotifyDailyWeatherWork::class.java).build()
                            } else {
                                // The time has passed: with a 07:30 target at 08:00, the delay is
                                // 23.5 h.
                                OneTimeWorkRequest.Builder(_NotifyDailyWeatherWork::class.java).setInitialDelay(
                                    (millis + 24 * 60 * 60 * 1000 - now),
                                    TimeUnit.MILLISECONDS
                                ).build()
                            }
                        } else {
                            // 今天指定时间推送
                            OneTimeWorkRequest.Builder(_NotifyDailyWeatherWork::class.java).setInitialDelay(
                                (millis - now),
                                TimeUnit.MILLISECONDS
                            ).build()
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            return null
        }

        @JvmStatic
        fun createRemoteViews(bitmap: Bitmap): RemoteViews {
            val remote = RemoteViews(
                WidgetMigrator.application.packageName,
                WidgetLayouts.notification_remote_root
            )
            // Left padding is set to the bitmap width and top padding to the bitmap height of
            // wrv_remote_Size. The order of arguments is left, top, right, bottom.
            remote.setViewPadding(
                WidgetIds.wrv_remote_Size, bitmap.width, bitmap.height, 0, 0
            )
            remote.setImageViewBitmap(WidgetIds.wrv_remote_ImageView, bitmap)
            return remote
        }

        @JvmStatic
        fun hasNonLatinChars(str: String): Boolean {
            for (i in 0 until str.length) {
                val c = str[i]
                if (c.code >= 128 || Character.isLetter(c)) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun promotePendingInstance() {
            // Locks on the class so that checking and swapping instance and pendingInstance happen
            // together. The pending task is cleared and started only when no instance is set.
            synchronized(NotificationWeatherUtils::class.java) {
                if (instance == null && pendingInstance != null) {
                    instance = pendingInstance
                    pendingInstance = null
                    WidgetMigrator.startTask(instance!!)
                }
            }
        }

        @JvmStatic
        fun checkRequirement(value: Boolean, lazyMessage: String) {
            require(value) { lazyMessage }
        }

        @JvmStatic
        fun checkNonNegative(value: Int) {
            if (value < 0) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun checkNotNull(value: Any?, message: String) {
            if (value == null) throw NullPointerException(message)
        }

        @JvmStatic
        inline fun <T : Closeable?> T.closeFinally(cause: Throwable?): Unit = when (this) {
            null -> {}
            else -> when (cause) {
                null -> close()
                else -> try {
                    close()
                } catch (closeException: Throwable) {
                    l_2.c(cause, closeException)
                }
            }
        }

        @JvmStatic
        fun parseStatusLine(statusLine: String): b0.d_2 {
            val codeStart: Int
            val protocol: Protocol
            when {
                statusLine.startsWith("HTTP/1.") -> {
                    // Position 8 must be the space after the "HTTP/1.x" prefix, and position 7
                    // picks the minor version.
                    if (statusLine.length < 9 || statusLine[8] != ' ') {
                        throw ProtocolException("Unexpected status line: $statusLine")
                    }
                    when (statusLine[7]) {
                        '0' -> {
                            codeStart = 9
                            protocol = Protocol.HTTP_1_0
                        }

                        '1' -> {
                            codeStart = 9
                            protocol = Protocol.HTTP_1_1
                        }

                        else -> throw ProtocolException("Unexpected status line: $statusLine")
                    }
                }

                statusLine.startsWith("ICY ") -> {
                    protocol = Protocol.HTTP_1_0
                    codeStart = 4
                }

                else -> throw ProtocolException("Unexpected status line: $statusLine")
            }

            // The three code digits must all be present.
            if (statusLine.length < codeStart + 3) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }

            val code: Int
            try {
                code = Integer.parseInt(statusLine.substring(codeStart, codeStart + 3))
            } catch (e: NumberFormatException) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }

            // Parse optional message. It's okay for status line to end after the three digits.
            val message: String
            if (statusLine.length <= codeStart + 3) {
                message = ""
            } else if (statusLine[codeStart + 3] != ' ') {
                throw ProtocolException("Unexpected status line: $statusLine")
            } else {
                message = statusLine.substring(codeStart + 4)
            }

            return b0.d_2(protocol, code, message)
        }

        @JvmStatic
        fun formatPercentText(info: CardInfo): String? {
            // Example: a ratio of 0.25 gives "-25%". Zero gives null and NaN throws. Values under
            // 0.005 round to "-0%".
            val percent = info.getRatio()
            val f = percent * 100
            if (f == 0.0f) {
                return null
            }
            if (f.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
            return "-" + Math.round(f) + "%"
        }

        @JvmStatic
        fun showFragmentDialog(activity: AlvaVioInfoActivity, strId: Int, other: InfoFragment) {
            try {
                val fm = activity.v()
                val id = androidx.fragment.app.a_2(fm)
                id.d(other, strId)
                id.f(true)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun buildIconHashMap(): ArrayMap<Int, String> {
            val map = ArrayMap<Int, String>()
            map.put(9, "YOUR_API_KEY_9")
            map.put(10, "YOUR_API_KEY_10")
            map.put(11, "YOUR_API_KEY_11")
            map.put(13, "YOUR_API_KEY_13")
            map.put(14, "YOUR_API_KEY_14")
            map.put(15, "YOUR_API_KEY_15")
            map.put(17, "YOUR_API_KEY_17")
            return map
        }

        @JvmStatic
        fun getRepresentativeUpperBound(typeParameterDescriptor: wd.q0): jf.z_2 {
            val upperBounds = typeParameterDescriptor.upperBounds
            upperBounds.isEmpty()
            // Pick the first class bound that is neither an interface nor an annotation
            for (type in typeParameterDescriptor.upperBounds) {
                val classifier = type.b0().h()

                if (classifier is wd.e
                    && classifier.l() != ClassKind.INTERFACE
                    && classifier.l() != ClassKind.ANNOTATION_CLASS
                ) {
                    return type
                }
            }

            // Otherwise fall back to the first upper bound of the type parameter
            return typeParameterDescriptor.upperBounds.first()
        }

        @JvmStatic
        fun getBuiltIns(type: jf.z_2): td.h_2 = type.b0().g()

        @JvmStatic
        fun hasRecursiveUpperBound(typeParameter: wd.q0, typeConstructor: jf.q0?, omitted: Set<*>?): Boolean {
            val upperBounds = typeParameter.upperBounds
            // Checks whether any bound mentions the parameter's own constructor. A null
            // typeConstructor accepts any such bound, and a non-null one also requires the bound
            // to have that constructor.
            if (upperBounds.isEmpty()) {
                return false
            }
            return upperBounds.any { upperBound: jf.z_2 ->
                containsTypeParameter(upperBound, typeParameter.m().b0(), omitted) &&
                        (typeConstructor == null || upperBound.b0() == typeConstructor)
            }
        }

        @JvmStatic
        fun collectReferencedTypeParams(type: jf.z_2, baseType: jf.f0, result: LinkedHashSet<wd.g_2>, omitted: Set<*>?) {
            val classifier = type.b0().h()
            // A type parameter other than baseType's is collected. baseType's own parameter is
            // expanded through its bounds instead.
            when (classifier) {
                is wd.q0 -> {
                    if (type.b0() != baseType.b0()) {
                        result.add(classifier)
                    } else {
                        for (upperBound in classifier.upperBounds) {
                            collectReferencedTypeParams(
                                upperBound,
                                baseType,
                                result,
                                omitted
                            )
                        }
                    }
                }

                else -> {
                    val list = (type.b0().h() as? wd.h_2)?.n()
                    var index = 0
                    // Arguments are paired with declared parameters by position. Parameters in
                    // omitted, arguments where c() is true, classifiers already in result, and
                    // baseType's constructor are not descended into.
                    for (argument in type.Q()) {
                        val nextIndex = index + 1
                        val parameter = list?.getOrNull(index) as wd.q0?
                        if (parameter == null || omitted == null || parameter !in omitted) {
                            if (!argument.c() && argument.b().b0().h() !in result && argument.b()
                                    .b0() != baseType.b0()
                            ) {
                                collectReferencedTypeParams(argument.b(), baseType, result, omitted)
                            }
                        }
                        index = nextIndex
                    }
                }
            }
        }

        @JvmStatic
        fun containsTypeParameter(type: jf.z_2, typeConstructor: jf.q0, omitted: Set<*>?): Boolean {
            if (type.b0() == typeConstructor) return true

            val declaredParameters = (type.b0().h() as? wd.h_2)?.n()
            for ((paramIndex, argument) in type.Q().withIndex()) {
                val parameterDescriptor = declaredParameters?.getOrNull(paramIndex)
                // Same positional pairing as collectReferencedTypeParams. Omitted parameters and
                // arguments where c() is true are ignored.
                if (parameterDescriptor != null && omitted != null && parameterDescriptor in omitted) continue
                if (!argument.c() && containsTypeParameter(argument.b(), typeConstructor, omitted)) return true
            }
            return false
        }

        @JvmStatic
        fun createTypeProjection(type: jf.z_2, projectionKind: Variance, typeParameter: wd.q0?): jf.k0_2 {
            // When the parameter's F() already equals projectionKind, the projection becomes
            // INVARIANT. A null parameter keeps projectionKind.
            return jf.k0_2(type, if (typeParameter?.F() == projectionKind) Variance.INVARIANT else projectionKind)
        }

        @JvmStatic
        fun toTypeProjection(type: jf.z_2): jf.k0_2 = jf.k0_2(type)

        @JvmStatic
        fun withAnnotations(type: jf.z_2, annotations: xd.g_2): jf.z_2 {
            // Returns the same instance when there are no annotations on either side.
            if (type.annotations.isEmpty() && annotations.isEmpty()) return type
            return type.w0().C0(jf.c_2.q(type.Y(), annotations))
        }

        @JvmStatic
        fun toSimpleType(type: jf.z_2): jf.e1_2 {
            val unwrapped = type.w0()
            val result: jf.e1_2 = when (unwrapped) {
                is jf.t_2 -> {
                    var lower: jf.f0 = unwrapped.d
                    if (lower.b0().parameters.isNotEmpty() && lower.b0().h() != null) {
                        val parameters = lower.b0().parameters
                        val projections = ArrayList<jf.u0_2>(parameters.size)
                        for (parameter in parameters) {
                            projections.add(jf.k0_2(parameter))
                        }
                        lower = jf.c_2.p(lower, projections, null, 2)
                    }
                    var upper: jf.f0 = unwrapped.f
                    if (upper.b0().parameters.isNotEmpty() && upper.b0().h() != null) {
                        val parameters = upper.b0().parameters
                        val projections = ArrayList<jf.u0_2>(parameters.size)
                        for (parameter in parameters) {
                            projections.add(jf.k0_2(parameter))
                        }
                        upper = jf.c_2.p(upper, projections, null, 2)
                    }
                    jf.c0_2.a(lower, upper)
                }
                is jf.f0 -> {
                    var simple: jf.f0 = unwrapped
                    if (simple.b0().parameters.isNotEmpty() && simple.b0().h() != null) {
                        val parameters = simple.b0().parameters
                        val projections = ArrayList<jf.u0_2>(parameters.size)
                        for (parameter in parameters) {
                            projections.add(jf.k0_2(parameter))
                        }
                        simple = jf.c_2.p(unwrapped, projections, null, 2)
                    }
                    simple
                }
                else -> throw NoWhenBranchMatchedException()
            }

            // Builds the result by passing it to jf.c_2.g together with the original unwrapped
            // type.
            return jf.c_2.g(result, unwrapped)
        }

        // invert 为 false 时返回第一个日期字符的位置，为 true 时返回第一个分隔符的位置
        @JvmStatic
        fun indexOfDelimiter(invert: Boolean, input: String, pos: Int, limit: Int): Int {
            // Date characters are control chars other than tab, chars ≥ 0x7f, ASCII letters and
            // digits, and ':'. Returns limit when nothing matches before it.
            var i = pos
            while (i < limit) {
                val c = input[i]
                val dateCharacter = (c < ' ' && c != '\t') || c >= '\u007f' ||
                        c in '0'..'9' || c in 'a'..'z' || c in 'A'..'Z' || c == ':'
                if (dateCharacter == !invert) {
                    return i
                }
                i++
            }
            return limit
        }

        @JvmStatic
        fun parseHttpDate(limit: Int, input: String): Long {
            var pos = indexOfDelimiter(false, input, 0, limit)
            val matcher = ug.k_2.m.matcher(input)
            var year = -1
            var hour = -1
            var dayOfMonth = -1
            var month = -1
            var minute = -1
            var second = -1
            // Each token is matched against the time, day, month and year patterns in that order.
            // A field set once is not overwritten, so the first token that matches it wins.
            while (pos < limit) {
                val end = indexOfDelimiter(true, input, pos + 1, limit)
                matcher.region(pos, end)
                if (hour == -1 && matcher.usePattern(ug.k_2.m).matches()) {
                    hour = matcher.group(1).toInt()
                    minute = matcher.group(2).toInt()
                    second = matcher.group(3).toInt()
                } else if (dayOfMonth == -1 && matcher.usePattern(ug.k_2.l).matches()) {
                    dayOfMonth = matcher.group(1).toInt()
                } else if (month == -1 && matcher.usePattern(ug.k_2.k).matches()) {
                    val monthPattern = ug.k_2.k
                    val monthString = matcher.group(1).lowercase(Locale.US)
                    // The month is the position of the matched name in the pattern text divided by
                    // 4, so the names must be laid out there at a 4-character stride. MONTH is set
                    // to month − 1 below.
                    month = monthPattern.pattern().indexOf(monthString) / 4
                } else if (year == -1 && matcher.usePattern(ug.k_2.j).matches()) {
                    year = matcher.group(1).toInt()
                }
                pos = indexOfDelimiter(false, input, end + 1, limit)
            }

            // Two-digit years: 70–99 become 1970–1999 and 0–69 become 2000–2069, e.g. "94" → 1994
            // and "12" → 2012.
            if (year in 70..99) year += 1900
            if (year in 0..69) year += 2000

            // Any missing or out-of-range field throws IllegalArgumentException.
            require(year >= 1601)
            require(month != -1)
            require(dayOfMonth in 1..31)
            require(hour in 0..23)
            require(minute in 0..59)
            require(second in 0..59)

            val calendar = GregorianCalendar(vg.a_2.e)
            // Non-lenient, so an impossible date such as 31 in a 30-day month throws when
            // timeInMillis is read, instead of rolling over.
            calendar.isLenient = false
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month - 1)
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            calendar.set(Calendar.SECOND, second)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar.timeInMillis
        }

    }
}
