/*
 * Builds and posts an ongoing weather notification by inflating a themed layout, filling it with
 * forecast data, rendering it to bitmaps and wrapping those bitmaps in RemoteViews. It also
 * schedules the daily push work request from a stored "HH:MM" preference. The same companion holds
 * unrelated static helpers: argument checks, an HTTP status-line parser, a cookie-style date
 * parser, and helpers over Kotlin reflection type descriptors. saveTheme writes the theme name
 * that showWeatherNotification later reads. Every view must pass through layoutNotificationView
 * before it is converted to a bitmap, because the conversion relies on the size that layout pass
 * gives it.
 */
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
import androidx.core.app.NotificationCompat
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.work.impl.model.i_2
import androidx.work.OneTimeWorkRequest

import com.fenvaro.notification.work._NotifyDailyWeatherWork
import com.fenvaro.weather.ui.activity.AlvaVioInfoActivity

import fenvaro.lib.weather.remote_view.ui.cos_view._NotificationRootView

import app.widget.WidgetBootstrap
import app.widget.WidgetMigrator
import app.widget.WidgetTheme
import app.weather.model.CityData
import app.weather.model.DailyForecast

import com.fenvaro.weather.R

import java.io.Closeable
import java.net.ProtocolException
import java.util.ArrayList
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.StarProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.TypeAttributesKt
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutionKt
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancementKt
import kotlin.reflect.jvm.internal.impl.types.Variance

import app.download2.WeatherUtils

import okhttp3.Protocol

import cardsource.CardInfo

import app.core.IconLoader
import timeutils.TimeUtils
import app.horoscope.ui.BaseBindingFragment
import app.download2.WeatherRemoteUtil

/**
 * Abstract because onAnimationEnd of ViewPropertyAnimatorListener is left for subclasses; start
 * and cancel are no-ops here.
 */
abstract class NotificationWeatherUtils : ViewPropertyAnimatorListener {
    override fun onAnimationStart(view: View) {
    }

    override fun onAnimationCancel(view: View) {
    }

    companion object {
        @JvmField
        var cachedData: i_2? = null

        /**
         * Together with pendingInstance, this is read and swapped only under the class lock in
         * promotePendingInstance.
         */
        @JvmField
        var instance: NotificationUpdateTask? = null

        @JvmField
        var pendingInstance: NotificationUpdateTask? = null

        /**
         * Persists the theme name under "theme" in the "NotificationWeather" preferences; apply()
         * writes asynchronously, and showWeatherNotification reads the value back on its next
         * call.
         */
        @JvmStatic
        fun saveTheme(theme: WidgetTheme) {
            WidgetMigrator.application.getSharedPreferences("NotificationWeather", Context.MODE_PRIVATE)
                .edit().putString("theme", theme.name).apply()
        }

        /**
         * Gives a detached view a real measured size by hosting it in a throwaway FrameLayout,
         * then detaches it again so the caller can draw it or attach it elsewhere. Its width and
         * height remain set afterwards.
         */
        @JvmStatic
        fun layoutNotificationView(view: View, remoteViewWidth: Int, maxRemoteViewHeight: Int) {
            // A View may have only one parent, so addView below would throw if the view were still
            // attached somewhere else.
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
            val phoneWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64f, Resources.getSystem().displayMetrics)
            val log =
                "layoutViewNotification: view.size=" + view.width + "x" + view.height + ", 40dp=" + phoneHeight + ", " +
                        "64dp=" + phoneWidth
            Log.d("b", log)
            // Detaching keeps the size from the layout pass, and leaves the view free to be laid
            // out again for another size.
            layout.removeView(view)
        }

        /**
         * Posts, or replaces, the notification with id notificationId. With no data it shows a
         * text-only notice; otherwise it renders the theme into two bitmaps and posts them as
         * custom views. The whole path runs only when the NotificationManager service is
         * available.
         */
        @JvmStatic
        fun showWeatherNotification(
            smallImageId: Int,    // 小图标
            cityId: Int,          // 城市Id
            notificationId: Int,  // 通知Id
            closeButtonText: String,
            channelId: String     // 通知类型
        ) {
            val start = System.nanoTime()

            val application = WidgetMigrator.application
            val manager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            manager?.let {
                // FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent.
                // Android 12 and later require a mutability flag to be given explicitly.
                val flag = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                val newIntent = WidgetMigrator.settings.newNotificationIntents(cityId)
                // The request code is offset by 200000, so notification 1 uses request code 200001
                // and each notification id still gets its own PendingIntent.
                val pi = PendingIntent.getActivities(
                    application,
                    notificationId + 200000,
                    newIntent,
                    flag
                )
                val builder = NotificationCompat.Builder(application, channelId)
                builder.setSmallIcon(smallImageId) // 小图标
                builder.setContentIntent(pi) // intent
                builder.setContentTitle(closeButtonText)
                WidgetBootstrap.widgetEntries
                builder.setOngoing(true)
                builder.setShowWhen(false)
                // 日夜间模式
                if (application.resources
                        .configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
                ) {
                    builder.color = -0x1D000000
                    builder.setColorized(true)
                }
                // 天气数据
                val weatherData = WidgetMigrator.settings.buildForecastSummary(cityId)
                // Rendering needs more than 5 entries in g and more than 6 entries in f. With less
                // data, the notification is posted as plain text and the method returns early.
                if (weatherData == null || (weatherData.g as List<*>).size <= 5 || (weatherData.f as List<*>).size <= 6) {
                    // 无有效数据
                    if (weatherData == null) {
                        builder.setContentText(application.getString(R.string.co_no_cities))
                    } else {
                        // Data exists but is too short, so a widget update for the city is
                        // requested while the notification shows the "updating" text.
                        WidgetMigrator.settings.updateAppWidget(cityId)
                        builder.setContentText(application.getString(R.string.Wech_updatingData))
                    }
                    manager.notify(notificationId, builder.build())
                    return
                }

                /*** 通知栏有效 *****************************************************/
                Log.d("b", "[WeatherRemoteApi]updateNotificationWeather: city=" + (weatherData.d as CityData).cityName)
                // 获取屏幕的真实大小
                val wm = application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val realSize = Point()
                wm.defaultDisplay.getRealSize(realSize)

                // 宽度 = 屏幕宽度 - 32dp，高度上限 256dp
                val realWidth = realSize.x - TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 32f, Resources.getSystem().displayMetrics
                )
                // Example: a 1080 px wide screen at density 2.75 gives 1080 − 88 = 992 px of width
                // and a fixed height cap of 704 px. Sizes use the system display metrics, not the
                // app's resources.
                val realHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 256f, Resources.getSystem().displayMetrics)

                // Without a usable size nothing is rendered, and any earlier notification stays as
                // it was.
                if (realWidth <= 1 || realHeight <= 1) {
                    return
                }
                WidgetMigrator.migrateOldDatabase()
                val prefs = WidgetMigrator.application.getSharedPreferences("NotificationWeather", Context.MODE_PRIVATE)
                // A missing preference falls back to notificationSystemDaily. The theme!! below
                // requires the stored name to be a key of themesByName.
                val themeStr = prefs.getString("theme", WidgetTheme.notificationSystemDaily.name)
                val theme = WidgetTheme.themesByName[themeStr] as WidgetTheme?
                // 周数据
                val dailyWeather = (weatherData.f as List<*>)[0] as DailyForecast
                // This text, taken from the first element of f, is later drawn into the 24dp
                // status-bar icon bitmap.
                val weekStatus = WeatherUtils.formatTemperature(dailyWeather.maxTemperature)
                /*** 大图 **********************************************/
                var largeView = LayoutInflater.from(application).inflate(theme!!.layoutRes, null, false)
                val v1 = largeView as _NotificationRootView

                // byteCount adds the sizes returned by the fill and icon-loading calls to the
                // bitmap allocation sizes. It is used only in the final log line.
                var byteCount = 0 // 统计大小
                val theme1 = theme.zipName
                byteCount += WeatherRemoteUtil.putWeatherDataIntoView(largeView, theme1, weatherData, true, false)
                byteCount += WeatherRemoteUtil.loadIconImages(largeView, theme1)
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
                // Continuing the example above, on Android 12 and later the width is 992 − 192.5 =
                // 799.5 px, and toInt truncates it to 799.
                layoutNotificationView(largeView, largeViewWidth.toInt(), realHeight.toInt())
                // Uses the size that layoutNotificationView just gave largeView, so the order of
                // these two calls matters.
                WeatherRemoteUtil.layoutWeatherView(v1, largeView.width, largeView.height)
                val h1bm = WeatherRemoteUtil.viewToBitmap(v1)
                byteCount += h1bm.allocationByteCount
                /*** 小图 **********************************************/
                var smallView: View?
                var h0bm: Bitmap
                // Both getResourceName and inflate throw if largeLayoutId names no valid resource.
                // In that case smallView becomes null and the large bitmap is drawn again instead.
                try {
                    Log.d("b", "updateNotificationWeatherImp: largeView=" + application.resources.getResourceName(v1.largeLayoutId))
                    smallView = LayoutInflater.from(application).inflate(v1.largeLayoutId, null, false)
                } catch (e: Exception) {
                    smallView = null
                    Log.e("b", "updateNotificationWeatherImp: ", e)
                }

                if (smallView != null) {
                    byteCount += WeatherRemoteUtil.putWeatherDataIntoView(smallView, theme1, weatherData, true, false)
                    byteCount += WeatherRemoteUtil.loadIconImages(smallView, theme1)
                    layoutNotificationView(smallView, (realWidth * 1.0f).toInt(), realHeight.toInt())
                    WeatherRemoteUtil.layoutWeatherView(smallView, smallView.width, smallView.height)
                    h0bm = WeatherRemoteUtil.viewToBitmap(smallView)
                    byteCount += h0bm.allocationByteCount
                } else {
                    // Fallback: both content views then show the same rendering of the large
                    // layout.
                    h0bm = WeatherRemoteUtil.viewToBitmap(v1)
                    byteCount += h0bm.allocationByteCount
                }


                // Each call builds a separate RemoteViews around its bitmap, so the two content
                // views share no state.
                builder.setCustomContentView(createRemoteViews(h1bm)) // 大图
                builder.setCustomBigContentView(createRemoteViews(h0bm)) // 小图
                // Only themes whose name contains "system" get the platform-decorated frame around
                // the custom views.
                if (theme.name.contains("system")) {
                    // 系统色
                    builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                }

                val nt = builder.build()

                // The text icon is applied by reflection to the already built Notification. Any
                // failure, including a missing method, is logged, and the notification is then
                // posted with the resource small icon from the builder.
                try {
                    //设置自适应图标
                    val setSmallIcon =
                        Notification::class.java.getMethod("setSmallIcon", *arrayOf<Class<*>>(Icon::class.java))
                    setSmallIcon.isAccessible = true
                    val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        24f, application.resources.displayMetrics).toInt()
                    val bitmapLayout = LayoutInflater.from(WidgetMigrator.application)
                        .inflate(R.layout.widget_remote_string_bitmap, null)
                    val wrvRemoteStringBitmap =
                        bitmapLayout.findViewById<AppCompatTextView>(R.id.wrv_remote_string_bitmap)
                    wrvRemoteStringBitmap.text = weekStatus
                    WeatherRemoteUtil.measureAndLayout(bitmapLayout, size, size)
                    setSmallIcon.invoke(nt, *arrayOf<Any>(Icon.createWithBitmap(WeatherRemoteUtil.viewToBitmap(bitmapLayout))))
                } catch (e: Throwable) {
                    Log.e("b", "updateNotificationWeatherImp: ", e)
                }

                // Reusing notificationId replaces the existing ongoing notification instead of
                // adding a second one.
                manager.notify(notificationId, nt)
                Log.d("b", "_NotificationWeather.updateRemoteViews: byteCount=" + byteCount / 1024f + "KB, " + "time=" + (System.nanoTime() - start) / 1000000f + "ms")
            }
        }

        /**
         * Returns a one-time request for _NotifyDailyWeatherWork, delayed until the configured
         * "HH:MM", or null when the preference is missing or malformed. The caller must enqueue
         * the request.
         */
        @JvmStatic
        fun scheduleDailyWeatherWork(isNextDay:Boolean): OneTimeWorkRequest? {
            val hhmm = IconLoader.getPreferences().getString("key_data_daily_weather_push_hh_mm", null)
            // Accepts values of at most five characters that contain a colon, such as "7:30" or
            // "07:30". Other values return null without parsing.
            if (!TextUtils.isEmpty(hhmm) && hhmm!!.length <= 5 && hhmm.contains(":")) {
                val hhmmArr = hhmm.split(":".toRegex()).toTypedArray()
                try {
                    // A part that is not a number, as in "12:" or "ab:cd", throws here. The catch
                    // below then leads to the null return.
                    val millis: Long = TimeUtils.timeOfDayMillis(hhmmArr[0].toInt(), hhmmArr[1].toInt())
                    val now = System.currentTimeMillis()
                    // With isNextDay, the delay is always the target time plus 24 hours minus now,
                    // however far today's target lies in the past or future.
                    return if (isNextDay) {
                        OneTimeWorkRequest.Builder(
                            _NotifyDailyWeatherWork::class.java
                        ).setInitialDelay((millis + 24 * 60 * 60 * 1000 - now), TimeUnit.MILLISECONDS).build()
                    } else {
                        // Example for today: with the target at 08:00 and now at 09:00, the delay
                        // is 86,400,000 − 3,600,000 = 82,800,000 ms, which means 08:00 tomorrow.
                        if (now >= millis) {
                            // 今天的推送时间已过
                            if (now - millis < 1000) {
                                // Less than one second past the target counts as "now", so the
                                // work runs with no delay.
                                OneTimeWorkRequest.Builder(_NotifyDailyWeatherWork::class.java).build()
                            } else {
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

        /**
         * Inflates a new notification_remote_root for each call. It sets the left and top padding
         * of wrv_remote_Size to the bitmap's pixel width and height and shows the bitmap in
         * wrv_remote_ImageView.
         */
        @JvmStatic
        fun createRemoteViews(bitmap: Bitmap): RemoteViews {
            val remote = RemoteViews(
                WidgetMigrator.application.packageName,
                R.layout.notification_remote_root
            )
            remote.setViewPadding(
                R.id.wrv_remote_Size, bitmap.width, bitmap.height, 0, 0
            )
            remote.setImageViewBitmap(R.id.wrv_remote_ImageView, bitmap)
            return remote
        }

        /**
         * Returns true at the first character that is both a letter and outside ASCII. "café" is
         * true, while "abc" and "€5" are false, because '€' is not a letter.
         */
        @JvmStatic
        fun hasNonLatinChars(str: String): Boolean {
            for (i in 0 until str.length) {
                val c = str[i]
                if (c.code >= 128 && Character.isLetter(c)) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun promotePendingInstance() {
            // Promotes the pending task only when no task is current, then starts it. The check
            // and the swap happen under one lock, so two callers cannot both promote the same
            // pending task.
            synchronized(NotificationWeatherUtils::class.java) {
                if (instance == null && pendingInstance != null) {
                    instance = pendingInstance
                    pendingInstance = null
                    WidgetMigrator.runInBackground(instance!!)
                }
            }
        }

        /**
         * Throws IllegalArgumentException carrying lazyMessage when value is false.
         */
        @JvmStatic
        fun checkRequirement(value: Boolean, lazyMessage: String) {
            require(value) { lazyMessage }
        }

        /**
         * Zero passes; any negative value throws IllegalArgumentException with no message.
         */
        @JvmStatic
        fun checkNonNegative(value: Int) {
            if (value < 0) {
                throw IllegalArgumentException()
            }
        }

        /**
         * Throws NullPointerException with the given message for a null value, and does nothing
         * otherwise.
         */
        @JvmStatic
        fun checkNotNull(value: Any?, message: String) {
            if (value == null) throw NullPointerException(message)
        }

        /**
         * Closes the receiver; a null receiver is ignored. When a primary cause is given, an
         * exception thrown by close() is attached to that cause as suppressed, so the cause is not
         * replaced.
         */
        @JvmStatic
        inline fun <T : Closeable?> T.closeFinally(cause: Throwable?): Unit = when (this) {
            null -> {}
            else -> when (cause) {
                null -> close()
                else -> try {
                    close()
                } catch (closeException: Throwable) {
                    cause.addSuppressed(closeException)
                }
            }
        }

        /**
         * Splits a status line into protocol, code and message. "HTTP/1.1 200 OK" gives HTTP_1_1,
         * 200 and "OK"; "ICY 200 OK" gives HTTP_1_0, 200 and "OK". Any other layout throws
         * ProtocolException.
         */
        @JvmStatic
        fun parseStatusLine(statusLine: String): okhttp3.internal.http.StatusLine {
            val codeStart: Int
            val protocol: Protocol
            when {
                statusLine.startsWith("HTTP/1.") -> {
                    // "HTTP/1.x" is exactly 8 characters, so index 8 must be the space and the
                    // code then starts at index 9.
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

                // ICY responses carry no version, so they are treated as HTTP/1.0 and the code
                // follows "ICY " at index 4.
                statusLine.startsWith("ICY ") -> {
                    protocol = Protocol.HTTP_1_0
                    codeStart = 4
                }

                else -> throw ProtocolException("Unexpected status line: $statusLine")
            }

            // Exactly three code characters must follow codeStart, and a code that is not numeric,
            // such as "2x0", becomes a ProtocolException below.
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
            // "HTTP/1.1 404" gives an empty message, and "HTTP/1.1 200OK" is rejected because a
            // space must separate the code from the text.
            if (statusLine.length <= codeStart + 3) {
                message = ""
            } else if (statusLine[codeStart + 3] != ' ') {
                throw ProtocolException("Unexpected status line: $statusLine")
            } else {
                message = statusLine.substring(codeStart + 4)
            }

            return okhttp3.internal.http.StatusLine(protocol, code, message)
        }

        /**
         * Formats the card weight as a negative percentage: 0.153 gives 15.3, which rounds to
         * "-15%". A weight of exactly zero returns null, and NaN throws.
         */
        @JvmStatic
        fun formatPercentText(info: CardInfo): String? {
            val percent = info.getWeight()
            val f = percent * 100
            if (f == 0.0f) {
                return null
            }
            if (f.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
            return "-" + Math.round(f) + "%"
        }

        @JvmStatic
        fun showFragmentDialog(activity: AlvaVioInfoActivity, strId: Int, other: BaseBindingFragment<*>) {
            try {
                val fm = activity.supportFragmentManager
                val id = fm.beginTransaction()
                id.add(strId, other)
                // Allowing state loss keeps the commit from throwing after the activity has saved
                // its state. Any other failure is printed and the fragment is not added.
                id.commitAllowingStateLoss()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        /**
         * Each call returns a new, mutable map with seven fixed integer keys.
         */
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

        /**
         * Prefers the first upper bound whose classifier is a class that is neither an interface
         * nor an annotation class. For T : Runnable, Number this returns Number; for T : Runnable
         * it returns Runnable. An empty bound list would make first() throw
         * NoSuchElementException.
         */
        @JvmStatic
        fun getRepresentativeUpperBound(typeParameterDescriptor: TypeParameterDescriptor): KotlinType {
            val upperBounds = typeParameterDescriptor.upperBounds
            upperBounds.isEmpty()
            // Pick the first class bound that is neither an interface nor an annotation
            for (type in typeParameterDescriptor.upperBounds) {
                val classifier = type.constructor.declarationDescriptor

                if (classifier is ClassDescriptor
                    && classifier.kind != ClassKind.INTERFACE
                    && classifier.kind != ClassKind.ANNOTATION_CLASS
                ) {
                    return type
                }
            }

            // Otherwise fall back to the first upper bound of the type parameter
            return typeParameterDescriptor.upperBounds.first()
        }

        /**
         * Reads the built-ins through the type's constructor, the same instance the constructor
         * reports.
         */
        @JvmStatic
        fun getBuiltIns(type: KotlinType): KotlinBuiltIns = type.constructor.builtIns

        /**
         * True when some upper bound refers back to the parameter itself, as in T : Comparable<T>.
         * If typeConstructor is given, that bound must also be built on it, so passing
         * Comparable's constructor still gives true for that example. Arguments at parameters
         * found in omitted are not searched.
         */
        @JvmStatic
        fun hasRecursiveUpperBound(typeParameter: TypeParameterDescriptor, typeConstructor: TypeConstructor?, omitted: Set<*>?): Boolean {
            val upperBounds = typeParameter.upperBounds
            if (upperBounds.isEmpty()) {
                return false
            }
            // any stops at the first matching bound.
            return upperBounds.any { upperBound: KotlinType ->
                containsTypeParameter(upperBound, typeParameter.defaultType.constructor, omitted) &&
                        (typeConstructor == null || upperBound.constructor == typeConstructor)
            }
        }

        /**
         * Adds to result every type parameter that type mentions, other than the one behind
         * baseType. An occurrence of the base parameter itself is replaced by walking its upper
         * bounds.
         */
        @JvmStatic
        fun collectReferencedTypeParams(type: KotlinType, baseType: SimpleType, result: LinkedHashSet<ClassifierDescriptor>, omitted: Set<*>?) {
            val classifier = type.constructor.declarationDescriptor
            when (classifier) {
                is TypeParameterDescriptor -> {
                    // A different type parameter is a leaf: it is recorded without visiting its
                    // own bounds.
                    if (type.constructor != baseType.constructor) {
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
                    // Declared parameters are matched to arguments by position, so an argument
                    // with no matching parameter is never skipped by omitted.
                    val list = (type.constructor.declarationDescriptor as? ClassifierDescriptorWithTypeParameters)?.declaredTypeParameters
                    var index = 0
                    for (argument in type.arguments) {
                        val nextIndex = index + 1
                        val parameter = list?.getOrNull(index) as TypeParameterDescriptor?
                        if (parameter == null || omitted == null || parameter !in omitted) {
                            // Star projections carry no type. Arguments already in result or built
                            // on the base constructor are not revisited, which ends recursion
                            // through bounds like T : Comparable<T>.
                            if (!argument.isStarProjection && argument.type.constructor.declarationDescriptor !in result && argument.type
                                    .constructor != baseType.constructor
                            ) {
                                collectReferencedTypeParams(argument.type, baseType, result, omitted)
                            }
                        }
                        index = nextIndex
                    }
                }
            }
        }

        /**
         * Searches type and, recursively, its non-star arguments for typeConstructor.
         * List<Map<String, T>> contains T through the second argument of Map.
         */
        @JvmStatic
        fun containsTypeParameter(type: KotlinType, typeConstructor: TypeConstructor, omitted: Set<*>?): Boolean {
            if (type.constructor == typeConstructor) return true

            val declaredParameters = (type.constructor.declarationDescriptor as? ClassifierDescriptorWithTypeParameters)?.declaredTypeParameters
            for ((paramIndex, argument) in type.arguments.withIndex()) {
                val parameterDescriptor = declaredParameters?.getOrNull(paramIndex)
                // An argument whose declared parameter is in omitted is ignored, together with
                // everything nested inside it.
                if (parameterDescriptor != null && omitted != null && parameterDescriptor in omitted) continue
                if (!argument.isStarProjection && containsTypeParameter(argument.type, typeConstructor, omitted)) return true
            }
            return false
        }

        /**
         * When the parameter already declares the requested variance, the projection is made
         * invariant to avoid a redundant one, so asking for out on an `out T` parameter yields a
         * plain argument. A null parameter keeps projectionKind.
         */
        @JvmStatic
        fun createTypeProjection(type: KotlinType, projectionKind: Variance, typeParameter: TypeParameterDescriptor?): TypeProjectionImpl {
            return TypeProjectionImpl(if (typeParameter?.variance == projectionKind) Variance.INVARIANT else projectionKind, type)
        }

        @JvmStatic
        fun toTypeProjection(type: KotlinType): TypeProjectionImpl = TypeProjectionImpl(type)

        /**
         * Returns the same instance when there are no annotations to drop or add. Otherwise it
         * rebuilds the unwrapped type with its annotation attributes replaced.
         */
        @JvmStatic
        fun withAnnotations(type: KotlinType, annotations: Annotations): KotlinType {
            if (type.annotations.isEmpty() && annotations.isEmpty()) return type
            return type.unwrap().replaceAttributes(TypeAttributesKt.replaceAnnotations(type.attributes, annotations))
        }

        /**
         * Replaces every argument of a generic type with a star projection, so List<String>
         * becomes List<*>. A flexible type has its lower and upper bounds starred separately.
         * Types without parameters, or without a declaration descriptor, are kept unchanged.
         */
        @JvmStatic
        fun toSimpleType(type: KotlinType): UnwrappedType {
            val unwrapped = type.unwrap()
            val result: UnwrappedType = when (unwrapped) {
                is FlexibleType -> {
                    var lower: SimpleType = unwrapped.lowerBound
                    // A lower bound with no parameters is reused as it is. The upper-bound and
                    // simple-type branches below follow the same rule.
                    if (lower.constructor.parameters.isNotEmpty() && lower.constructor.declarationDescriptor != null) {
                        val parameters = lower.constructor.parameters
                        val projections = ArrayList<TypeProjection>(parameters.size)
                        for (parameter in parameters) {
                            projections.add(StarProjectionImpl(parameter))
                        }
                        lower = TypeSubstitutionKt.replace(lower, projections, lower.attributes)
                    }
                    var upper: SimpleType = unwrapped.upperBound
                    if (upper.constructor.parameters.isNotEmpty() && upper.constructor.declarationDescriptor != null) {
                        val parameters = upper.constructor.parameters
                        val projections = ArrayList<TypeProjection>(parameters.size)
                        for (parameter in parameters) {
                            projections.add(StarProjectionImpl(parameter))
                        }
                        upper = TypeSubstitutionKt.replace(upper, projections, upper.attributes)
                    }
                    // The flexible type is rebuilt from the two starred bounds, even when only one
                    // of them changed.
                    KotlinTypeFactory.flexibleType(lower, upper)
                }
                is SimpleType -> {
                    var simple: SimpleType = unwrapped
                    if (simple.constructor.parameters.isNotEmpty() && simple.constructor.declarationDescriptor != null) {
                        val parameters = simple.constructor.parameters
                        val projections = ArrayList<TypeProjection>(parameters.size)
                        for (parameter in parameters) {
                            projections.add(StarProjectionImpl(parameter))
                        }
                        simple = TypeSubstitutionKt.replace(unwrapped, projections, unwrapped.attributes)
                    }
                    simple
                }
                else -> throw NoWhenBranchMatchedException()
            }

            // Builds the result by passing it to inheritEnhancement together with the original unwrapped
            // type.
            return TypeWithEnhancementKt.inheritEnhancement(result, unwrapped)
        }

        // invert 为 false 时返回第一个日期字符的位置，为 true 时返回第一个分隔符的位置
        @JvmStatic
        fun indexOfDelimiter(invert: Boolean, input: String, pos: Int, limit: Int): Int {
            // Date characters are letters, digits, ':' , controls other than tab, and anything
            // from DEL up. Example: in "Wed, 09 Jun" from index 1, invert=true returns 3 (','),
            // while invert=false from 4 returns 5 ('0'). When nothing matches, limit is returned.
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

        // The cookie date token patterns (as in okhttp3.Cookie, where they are private).
        private val YEAR_PATTERN = java.util.regex.Pattern.compile("(\\d{2,4})[^\\d]*")
        /**
         * The patterns are compiled once and shared. A Matcher is not, so each parseHttpDate call
         * creates its own.
         */
        private val MONTH_PATTERN = java.util.regex.Pattern.compile("(?i)(jan|feb|mar|apr|may|jun|jul|aug|sep|oct|nov|dec).*")
        private val DAY_OF_MONTH_PATTERN = java.util.regex.Pattern.compile("(\\d{1,2})[^\\d]*")
        private val TIME_PATTERN = java.util.regex.Pattern.compile("(\\d{1,2}):(\\d{1,2}):(\\d{1,2})[^\\d]*")

        /**
         * Parses a cookie-style date from input[0, limit) into UTC milliseconds, ignoring
         * characters at or beyond limit. Invalid or incomplete dates throw
         * IllegalArgumentException.
         */
        @JvmStatic
        fun parseHttpDate(limit: Int, input: String): Long {
            var pos = indexOfDelimiter(false, input, 0, limit)
            // One matcher is reused for each token by changing its region and pattern, so a
            // matches() check sees only the current token.
            val matcher = TIME_PATTERN.matcher(input)
            var year = -1
            var hour = -1
            var dayOfMonth = -1
            var month = -1
            var minute = -1
            var second = -1
            // Example "Wed, 09 Jun 2021 10:18:14 GMT": "Wed" and "GMT" match nothing, "09" becomes
            // dayOfMonth 9, "Jun" sets month, "2021" becomes the year, and "10:18:14" sets hour,
            // minute and second.
            while (pos < limit) {
                val end = indexOfDelimiter(true, input, pos + 1, limit)
                matcher.region(pos, end)
                // Each token fills only the first still-unset field it fits, tried in the order
                // time, day, month, year. So "09" before the year is taken as the day, and a later
                // "21" is taken as the year.
                if (hour == -1 && matcher.usePattern(TIME_PATTERN).matches()) {
                    hour = matcher.group(1).toInt()
                    minute = matcher.group(2).toInt()
                    second = matcher.group(3).toInt()
                } else if (dayOfMonth == -1 && matcher.usePattern(DAY_OF_MONTH_PATTERN).matches()) {
                    dayOfMonth = matcher.group(1).toInt()
                } else if (month == -1 && matcher.usePattern(MONTH_PATTERN).matches()) {
                    val monthPattern = MONTH_PATTERN
                    val monthString = matcher.group(1).lowercase(Locale.US)
                    month = monthPattern.pattern().indexOf(monthString) / 4
                } else if (year == -1 && matcher.usePattern(YEAR_PATTERN).matches()) {
                    year = matcher.group(1).toInt()
                }
                pos = indexOfDelimiter(false, input, end + 1, limit)
            }

            // Two-digit years pivot at 70: 95 becomes 1995 and 21 becomes 2021. A missing year
            // stays −1 and fails the first check.
            if (year in 70..99) year += 1900
            if (year in 0..69) year += 2000

            // Each failed check throws IllegalArgumentException. These checks cover ranges only;
            // impossible dates are rejected by the calendar below.
            require(year >= 1601)
            require(month != -1)
            require(dayOfMonth in 1..31)
            require(hour in 0..23)
            require(minute in 0..59)
            require(second in 0..59)

            val calendar = GregorianCalendar(okhttp3.internal.UTC)
            // Strict mode makes timeInMillis throw for a day that does not exist in the month,
            // instead of rolling it into the next month.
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
