/*
 * Gathers unrelated static helpers in one object: lock-free saturating counters for request
 * accounting, construction of a WorkManager instance with its Room database, key-event dispatch
 * that works below API 28, image header probing across a list of parsers, a forecast-driven
 * weather warning check, and the app's exit dialog. The reflective lookups used for key dispatch
 * are cached in public fields of the object, so the first call decides them for the whole process.
 * The warning check feeds hourly values through extractValues and filterStrings into WarningRules
 * predicates. The image helpers depend on marking the input once and rewinding it after each
 * parser.
 */
package utils

import ads.AdManager
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import android.util.SparseArray
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.e1_2
import androidx.core.view.f1_2
import androidx.core.view.KeyEventDispatcher
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.work.Configuration
import androidx.work.impl.Migration_15_16
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkDatabase
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.fenvaro.jpweatherinfo.typhoon.OtherCountryTyphoonView
import com.fenvaro.promotion.ads.widget.view.MarqueeButton
import fenvaro.lib.weather.ui_helper.cos_view._MarqueeTextView as MarqueeTextView
import com.fenvaro.weather.R.id as ViewIds
import fenvaro.lib.weather.weather_data.City
import app.ui2.DismissListener
import exitdialog.ExitCallback
import androidx.webkit.internal.ConditionallySupportedFeature as ConditionalFeature
import androidx.webkit.internal.WebViewFeatureInternal as Feature
import app.weather.model.HourlyForecast
import app.airquality.PricingPhaseParser
import com.bumptech.glide.load.ImageHeaderParser as ImageTypeParser
import app.ui.widget.ActionClickListener
import net.fenvaro.android.xmlparser.application.AbstractApplication
import net.fenvaro.android.xmlparser.feedback.ExitConfirmListener
import net.fenvaro.android.xmlparser.gift.GiftConfig
import net.fenvaro.android.xmlparser.widget.dialog.ImageViewCallback
import okio.ByteString.Companion.toByteString
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool as ByteArrayPool
import ads.loader.PrivacyDialog
import com.fenvaro.weather.R.id as Ids
import com.fenvaro.weather.R.layout as Layouts
import com.fenvaro.weather.R.string as Strings
import com.fenvaro.weather.R.style as Styles
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty
import kotlin.reflect.KType
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.javaMethod
import kotlin.reflect.jvm.javaType
import rules.WarningRules
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream as RecyclableBufferedStream
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.lang.reflect.Type
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.NoSuchAlgorithmException
import java.security.cert.X509Certificate
import java.util.Calendar
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicLong

object AppUtils {

    /**
     * Adds value to the counter with a compare-and-set retry loop, so concurrent callers never
     * lose an update. The sum goes through saturatedSum, so the counter stops at Long.MAX_VALUE
     * instead of wrapping. Once the counter holds Long.MAX_VALUE the loop leaves without writing,
     * so that value stays. Example: a counter at Long.MAX_VALUE - 1 plus 5 becomes Long.MAX_VALUE.
     */
    @JvmStatic
    inline fun AtomicLong.addSaturated(value: Long) {
        lockless@ while (true) {
            val cur = get()
            if (cur == Long.MAX_VALUE) break@lockless
            val upd = saturatedSum(cur, value)
            // If another thread changed the counter since get(), compareAndSet fails and the loop
            // rereads and recomputes from the new value.
            if (compareAndSet(cur, upd)) break@lockless
        }
    }

    /**
     * Adds two longs and clamps a negative result to Long.MAX_VALUE. An addition that passes
     * Long.MAX_VALUE wraps to a negative number, so Long.MAX_VALUE + 1 returns Long.MAX_VALUE
     * rather than Long.MIN_VALUE.
     */
    @JvmStatic
    fun saturatedSum(a: Long, b: Long): Long {
        val result = a + b
        if (result < 0L) return Long.MAX_VALUE
        return result
    }

    /**
     * Returns Unit when radix lies in 2..36, the span of the ten digits plus the Latin letters,
     * and otherwise throws; radix 1 throws with the message "radix 1 was not in valid range
     * 2..36".
     */
    @JvmStatic
    fun checkRadix(radix: Int) = when (radix) {
        in 2..36 ->
            Unit
        else ->
            throw IllegalArgumentException("radix $radix was not in valid range ${2..36}")
    }

    /**
     * Builds the WorkManager instance by hand. It wraps the configuration's executor in a task
     * executor and builds a Room WorkDatabase whose queries run on that executor's serial queue,
     * with the schema migrations added. All of these are handed to WorkManagerImpl. The resource
     * flag picks an in-memory database for test configurations and an on-disk one named
     * androidx.work.workdb otherwise.
     */
    @JvmStatic
    fun createWorkManagerImpl(context: Context, configuration: Configuration): WorkManagerImpl {
        val executor: Executor = configuration.executor
        val taskExecutor = WorkManagerTaskExecutor(executor)
        val appContext = context.applicationContext
        val workDatabaseExecutor = taskExecutor.serialTaskExecutor
        val inTest = context.resources.getBoolean(androidx.work.R.bool.workmanager_test_configuration)
        val b: RoomDatabase.Builder<WorkDatabase>
        if (inTest) {
            b = Room.inMemoryDatabaseBuilder(appContext, WorkDatabase::class.java)
            // An in-memory test database may be queried on the main thread; the on-disk database
            // keeps Room's default check.
            b.allowMainThreadQueries()
        } else {
            b = Room.databaseBuilder(appContext, WorkDatabase::class.java, "androidx.work.workdb")
            // The on-disk database lives in the no-backup directory and may be rebuilt if it is
            // found corrupt.
            b.openHelperFactory { config ->
                FrameworkSQLiteOpenHelperFactory().create(
                    SupportSQLiteOpenHelper.Configuration.builder(appContext).name(config.name).callback(config.callback)
                        .noBackupDirectory(true).allowDataLossOnRecovery(true).build()
                )
            }
        }
        // Database queries use the serial executor, so they run one at a time in submission order.
        b.setQueryExecutor(workDatabaseExecutor)
        b.addCallback(WorkClockHolder())
        b.addMigrations(MigrationHolder.migration1To2)
        b.addMigrations(WorkMigrationFactory(appContext, 2, 3))
        b.addMigrations(MigrationHolder.migration3To4)
        b.addMigrations(MigrationHolder.migration4To5)
        b.addMigrations(WorkMigrationFactory(appContext, 5, 6))
        b.addMigrations(MigrationHolder.migration6To7)
        b.addMigrations(MigrationHolder.migration7To8)
        b.addMigrations(MigrationHolder.migration8To9)
        b.addMigrations(WorkMigrationFactory(appContext))
        b.addMigrations(WorkMigrationFactory(appContext, 10, 11))
        b.addMigrations(MigrationHolder.migration11To12)
        b.addMigrations(MigrationHolder.migration12To13)
        // 13 to 14 and 14 to 15 are Room auto-migrations that WorkDatabase (work-runtime 2.8.1)
        // declares itself; its schema goes on to 16.
        b.addMigrations(Migration_15_16)
        // When no migration path reaches the current version, or the stored version is newer, Room
        // drops and recreates the tables instead of failing to open, and stored work is lost.
        b.fallbackToDestructiveMigration()
        b.fallbackToDestructiveMigrationOnDowngrade()
        val database = b.build()
        // WorkManagerImpl makes its trackers, schedulers and processor from these.
        val configurationInstance = WorkManagerImpl(
            context.applicationContext,
            configuration,
            taskExecutor,
            database
        )
        return configurationInstance
    }

    /**
     * Set once the reflective lookup of the action bar's onMenuKeyEvent has been tried. It stays
     * true even when the lookup failed, so the search is not repeated on every key.
     */
    @JvmField
    var menuKeyMethodResolved = false
    /**
     * The method found by that lookup, or null when the action bar class has none; it only has
     * meaning once menuKeyMethodResolved is true.
     */
    @JvmField
    var onMenuKeyEventMethod: Method? = null
    /**
     * The same one-time flag, here for the reflective lookup of Dialog's private mOnKeyListener
     * field.
     */
    @JvmField
    var onKeyListenerFieldResolved = false
    /**
     * An accessible handle to that field, or null when the lookup failed.
     */
    @JvmField
    var onKeyListenerField: Field? = null
    @JvmField
    var sharedModel: androidx.work.impl.model.e? = null
    @JvmField
    var sharedState: Any? = null

    /**
     * Compatibility path for unhandled key events below API 28; on 28 and above it returns false
     * at once. A per-view manager stored in a view tag remembers the last event seen and maps each
     * key code to the view that took the key. The method returns true when such a mapping exists
     * for the event's key, and false otherwise.
     */
    @JvmStatic
    fun dispatchUnhandledKeyEvent(view: View, event: KeyEvent): Boolean {
        if (Build.VERSION.SDK_INT >= 28) {
            return false
        }
        val viewsWithListeners = e1_2.d
        // The manager lives in a view tag, so each view keeps its own state across calls.
        var manager = view.getTag(ViewIds.tag_unhandled_key_event_manager) as e1_2?
        if (manager == null) {
            manager = e1_2()
            manager.a = null
            manager.b = null
            manager.c = null
            view.setTag(ViewIds.tag_unhandled_key_event_manager, manager)
        }
        // Field c holds a weak reference to the last event. Meeting the same event object again
        // returns false, so one event is not handled twice.
        val peekedEvent = manager.c
        if (peekedEvent != null && peekedEvent.get() === event) {
            return false
        }
        manager.c = WeakReference(event)
        if (manager.b == null) {
            manager.b = SparseArray()
        }
        val handlers = manager.b
        var current: WeakReference<*>? = null
        // Action 1 is KeyEvent.ACTION_UP. The entry for this key is removed as it is read, so the
        // mapping ends with the key release.
        if (event.action == 1) {
            val idx = handlers.indexOfKey(event.keyCode)
            if (idx >= 0) {
                current = handlers.valueAt(idx) as WeakReference<*>?
                handlers.removeAt(idx)
            }
        }
        // For other actions, or when the key-up found nothing, the mapping is only looked up and
        // left in place.
        if (current == null) {
            current = handlers.get(event.keyCode) as WeakReference<*>?
        }
        if (current == null) {
            return false
        }
        // A target that was collected or detached still counts as handled, since the method
        // returns true below.
        val target = current.get() as View?
        if (target != null && target.isAttachedToWindow) {
            val listeners = target.getTag(ViewIds.tag_unhandled_key_listeners) as ArrayList<*>?
            if (listeners != null && listeners.size - 1 >= 0) {
                // No listener type exists for this tag, so any stored entry has the wrong type.
                throw ClassCastException()
            }
        }
        return true
    }

    /**
     * Key dispatch for a window callback that also works before API 28. With no dispatcher it
     * returns false, and on 28 and above it hands the event to the dispatcher. Otherwise an
     * Activity, a Dialog or any other callback each gets its own chain of handlers. The first
     * handler that consumes the event ends the chain. For other callbacks the focused view is
     * tried before the dispatcher.
     */
    @JvmStatic
    fun dispatchKeyEventCompat(eventDispatcher: KeyEventDispatcher.Component?, focusedView: View?, origin: Window.Callback?, event: KeyEvent): Boolean {
        if (eventDispatcher == null) {
            return false
        }
        return when {
            Build.VERSION.SDK_INT >= 28 ->
                eventDispatcher.superDispatchKeyEvent(event)
            origin is Activity -> {
                // The activity learns of user interaction before any handler sees the key.
                origin.onUserInteraction()
                val window = origin.window
                when {
                    // Feature 8 is Window.FEATURE_ACTION_BAR, and key code 82 is KEYCODE_MENU,
                    // which is offered to the action bar first.
                    window.hasFeature(8) -> {
                        val actionBar = origin.actionBar
                        val consumed = if (event.keyCode == 82 && actionBar != null) {
                            // The reflective lookup runs once per process. The flag and the method
                            // are shared statics, so the first action bar class seen decides the
                            // result.
                            if (!menuKeyMethodResolved) {
                                try {
                                    onMenuKeyEventMethod = actionBar::class.java.getMethod("onMenuKeyEvent", KeyEvent::class.java)
                                } catch (e: NoSuchMethodException) {
                                }
                                menuKeyMethodResolved = true
                            }
                            val method = onMenuKeyEventMethod
                            when {
                                method == null ->
                                    false
                                else -> {
                                    // A reflection failure, or an exception thrown inside
                                    // onMenuKeyEvent, counts as not consumed, so dispatch goes on
                                    // to the window.
                                    try {
                                        (method.invoke(actionBar, event) as Boolean?) == true
                                    } catch (e: IllegalAccessException) {
                                        false
                                    } catch (e: InvocationTargetException) {
                                        false
                                    }
                                }
                            }
                        } else {
                            false
                        }
                        when {
                            consumed ->
                                true
                            // After the action bar, the order is the window's view hierarchy, then
                            // the helper on the decor view, and last the event's own dispatch back
                            // to the activity as a key callback.
                            window.superDispatchKeyEvent(event) ->
                                true
                            else -> f1_2.c(window.decorView, event) || event.dispatch(origin, window.decorView?.keyDispatcherState, origin)
                        }
                    }
                    window.superDispatchKeyEvent(event) ->
                        true
                    else -> f1_2.c(window.decorView, event) || event.dispatch(origin, window.decorView?.keyDispatcherState, origin)
                }
            }
            origin is Dialog -> {
                // The dialog's private key listener is read by reflection, resolved once and
                // cached like the menu method; a missing field leaves the listener null.
                if (!onKeyListenerFieldResolved) {
                    try {
                        onKeyListenerField = Dialog::class.java.getDeclaredField("mOnKeyListener").apply {
                            setAccessible(true)
                        }
                    } catch (e: NoSuchFieldException) {
                    }
                    onKeyListenerFieldResolved = true
                }
                val field = onKeyListenerField
                val listener = field?.let {
                    try {
                        it.get(origin) as DialogInterface.OnKeyListener?
                    } catch (e: IllegalAccessException) {
                        null
                    }
                }
                when {
                    // A missing listener, or one that returns false from onKey, sends the event
                    // through the same window chain as for an activity. A listener that consumes
                    // the event yields true.
                    listener == null ||
                    !listener.onKey(origin, event.keyCode, event) ->
                        when {
                            origin.window!!.superDispatchKeyEvent(event) ->
                                true
                            else -> f1_2.c(origin.window!!.decorView, event) || event.dispatch(origin, origin.window!!.decorView?.keyDispatcherState, origin)
                        }
                    else ->
                        true
                }
            }
            else ->
                focusedView != null && f1_2.c(focusedView, event) || eventDispatcher.superDispatchKeyEvent(event)
        }
    }

    /**
     * Compares characters, optionally ignoring case. Equal chars match at once. Otherwise both are
     * upper-cased and, if those differ, lowered again, which catches letters whose upper-case
     * forms differ but whose lower-case forms agree. 'a' and 'A' match only when ignoreCase is
     * true.
     */
    @JvmStatic
    inline fun Char.equalsIgnoreCase(other: Char, ignoreCase: Boolean): Boolean {
        if (this == other) return true
        if (!ignoreCase) return false
        val thisUpper = this.uppercaseChar()
        val otherUpper = other.uppercaseChar()
        return thisUpper == otherUpper || thisUpper.lowercaseChar() == otherUpper.lowercaseChar()
    }

    /**
     * Returns a new list of the elements for which parse returns true, in their original order,
     * and leaves the receiver unchanged. If the predicate throws, its stack trace is printed and
     * the element is dropped, so one bad value does not stop the scan. An empty receiver gives an
     * empty list.
     */
    @JvmStatic
    fun ArrayList<String>.filterStrings(parse: (String) -> Boolean): ArrayList<String> {
        val list = ArrayList<String>()
        for (x in this) {
            val result = try {
                parse(x)
            } catch (t: Throwable) {
                t.printStackTrace()
                false
            }
            if (result) list.add(x)
        }
        return list
    }

    /**
     * Looks up this package's ApplicationInfo through the application context's package manager
     * and returns its icon drawable.
     */
    @JvmStatic
    fun getAppIcon(context: Context): Drawable? {
        var applicationInfo: ApplicationInfo? = null
        var packageManager: PackageManager? = null
        try {
            packageManager = context.applicationContext.packageManager
            applicationInfo = packageManager.getApplicationInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return packageManager!!.getApplicationIcon(applicationInfo!!)
    }

    /**
     * Reads the item at index from every hourly record and returns its value as text, one entry
     * per hour in the same order. A missing item or value becomes "0", so the result has as many
     * entries as the input.
     */
    @JvmStatic
    fun extractValues(index: Int, list: List<HourlyForecast>): ArrayList<String> {
        val result = ArrayList<String>(list.size)
        for (item in list) {
            val value = item.getItem(index)?.value?.toString() ?: "0"
            result.add(value)
        }
        return result
    }

    /**
     * These three helpers turn Kotlin reflection objects into their Java counterparts.
     * getJavaField and getJavaMethod give null when there is no matching Java field or method.
     */
    @JvmStatic
    fun getJavaField(descriptor: KProperty<*>): Field? {
        return descriptor.javaField
    }

    @JvmStatic
    fun getJavaMethod(descriptor: KFunction<*>): Method? {
        return descriptor.javaMethod
    }

    @JvmStatic
    fun getJavaType(kType: KType): Type? {
        return kType.javaType
    }

    /**
     * Asks each parser, in list order, for the image orientation and returns the first answer that
     * is not -1. It returns -1 when the stream is null or no parser knows. Every parser must start
     * reading at byte 0, so the stream is marked once and reset after each attempt.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun getImageOrientation(parsers: ArrayList<ImageTypeParser>, stream: InputStream?, byteArrayPool: ByteArrayPool): Int {
        if (stream == null) {
            return -1
        }
        // A stream without mark support is wrapped in a buffered stream that takes its buffer from
        // the pool, which makes reset possible.
        val wrapped = if (!stream.markSupported()) {
            RecyclableBufferedStream(stream, byteArrayPool)
        } else {
            stream
        }
        // 5 MB mark limit so every parser can rewind to the start
        wrapped.mark(5242880)
        for (parser in parsers) {
            val orientation = try {
                parser.getOrientation(wrapped, byteArrayPool)
            } finally {
                // The reset runs in finally, so a parser that throws still leaves the stream
                // rewound; its IOException still reaches the caller.
                wrapped.reset()
            }
            if (orientation != -1) {
                return orientation
            }
        }
        return -1
    }

    /**
     * Probes the image type the same way getImageOrientation probes the orientation. The first
     * parser that returns something other than UNKNOWN wins, and a null stream or no match gives
     * UNKNOWN.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun getImageType(parsers: ArrayList<ImageTypeParser>, stream: InputStream?, byteArrayPool: ByteArrayPool): ImageType {
        if (stream == null) {
            return ImageType.UNKNOWN
        }
        val wrapped = if (!stream.markSupported()) {
            RecyclableBufferedStream(stream, byteArrayPool)
        } else {
            stream
        }
        wrapped.mark(5242880)
        for (parser in parsers) {
            val type = try {
                parser.getType(wrapped)
            } finally {
                wrapped.reset()
            }
            if (type != ImageType.UNKNOWN) {
                return type
            }
        }
        return ImageType.UNKNOWN
    }

    /**
     * Byte-buffer version of getImageType. Parsers are tried in order, the buffer's position goes
     * back to 0 after each one, and the first result other than UNKNOWN is returned.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun getImageTypeFromBuffer(parsers: ArrayList<ImageTypeParser>, buffer: ByteBuffer?): ImageType {
        if (buffer == null) {
            return ImageType.UNKNOWN
        }
        for (parser in parsers) {
            // The cast to Buffer in finally calls the position method declared on Buffer itself,
            // which exists on every Java version, instead of ByteBuffer's covariant override that
            // only newer versions have.
            val type = try {
                parser.getType(buffer)
            } finally {
                (buffer as Buffer).position(0)
            }
            if (type != ImageType.UNKNOWN) {
                return type
            }
        }
        return ImageType.UNKNOWN
    }

    /**
     * Maps the country type resolved from the file name to a fixed heading. Types 1 to 5 each have
     * their own label, and any other value gives null.
     */
    @JvmStatic
    fun getTyphoonName(fileName: String?): String? = when (OtherCountryTyphoonView.resolveCountryType(fileName)) {
        1 ->
            "Hurricane & Alerts"
        2 ->
            "เส้นทางเดินพายุ"
        3 ->
            "태풍"
        4 ->
            "Dự Báo bão"
        5 ->
            "台風情報"
        else ->
            null
    }

    /**
     * Decides from up to 48 hourly records whether to show a weather warning. The checks run in a
     * fixed order: heavy rain, then strong wind, then wet weather in season. The first check that
     * fires logs its name and returns true; if none fires, it logs that no warning is needed. A
     * null city, or a request state 8 above zero, returns false before any forecast is read.
     */
    @JvmStatic
    fun needsWeatherWarning(city: City?): Boolean {
        if (city == null) {
            return false
        }
        if (city.getRequestState(8) > 0) {
            return false
        }
        // Each check below looks only at the first N records, or at all of them when the list is
        // shorter.
        val hourly = city.records.getUnflaggedAlternateList(48) as ArrayList<HourlyForecast>
        val target = if (hourly.size > 24) hourly.subList(0, 24) else hourly
        // hourly[0] is read only after this emptiness check, so an empty list cannot throw here.
        if (!target.isEmpty()) {
            // When the first record's type is 4, rain values come from item 27 instead of item 25.
            val ecmf = (hourly[0].type == 4)
            val precip = extractValues(if (ecmf) 27 else 25, target).filterStrings(WarningRules.heavyRain)
            if (!precip.isEmpty()) {
                Log.i("SmartWeatherUtils", "--heavyRain")
                return true
            }
        }
        val target2 = if (hourly.size > 36) hourly.subList(0, 36) else hourly
        // The wind check uses the first 36 records. Item 13 is tested with the primary rule, and
        // item 17 is tested with the fallback rule only when no item 13 value passes.
        val windyMajor = !target2.isEmpty() && run {
            val sol = extractValues(13, target2)
            val f10 = extractValues(17, target2)
            val s1 = sol.filterStrings(WarningRules.strongWindPrimary)
            val s = if (s1.isEmpty()) f10.filterStrings(WarningRules.strongWindFallback) else s1
            !s.isEmpty()
        }
        if (windyMajor) {
            Log.i("SmartWeatherUtils", "--StrongWind")
            return true
        }
        // Calendar months are zero-based, so the ranges below mean February to April for latitudes
        // at or north of the equator, and September to November south of it.
        val monthNow = Calendar.getInstance().apply {
            timeInMillis = System.currentTimeMillis()
        }.get(Calendar.MONTH)
        val isSpringOrTyphoonSeason = if (city.cityData.latitude >= 0.0) {
            monthNow >= Calendar.FEBRUARY && monthNow < Calendar.MAY
        } else {
            monthNow >= Calendar.SEPTEMBER && monthNow < Calendar.DECEMBER
        }
        if (isSpringOrTyphoonSeason) {
            val t24 = if (hourly.size > 24) hourly.subList(0, 24) else hourly
            // Needs a temperature spread in the first 24 records, with the minimum below 15.0 and
            // the maximum above 20.0. Hours ranging from 12 to 22 degrees pass; hours from 16 to
            // 25 do not.
            val hasSwing = when {
                t24.isEmpty() ->
                    false
                else -> {
                    var mx = t24[0].temperature
                    for (ix in 1 until t24.size) {
                        mx = Math.max(mx, t24[ix].temperature)
                    }
                    var mn = t24[0].temperature
                    for (ix in 1 until t24.size) {
                        mn = Math.min(mn, t24[ix].temperature)
                    }
                    mn < 15.0 && mx > 20.0
                }
            }
            val t24b = if (hourly.size > 24) hourly.subList(0, 24) else hourly
            // The wet check runs only after the spread passes; any item 21 value accepted by
            // WarningRules.wet is enough.
            val wet = hasSwing && !t24b.isEmpty() &&
                extractValues(21, t24b).filterStrings(WarningRules.wet).isNotEmpty()
            if (wet) {
                val t20 = if (hourly.size > 20) hourly.subList(0, 20) else hourly
                // Counts records among the first 20 whose temperature is from 10 to 25 and whose
                // item 12 value is from 17 to 25 and strictly above that temperature. More than
                // three such hours, so at least four, fire the warning. Example: temperature 18
                // with value "20" counts, but temperature 21 with value "20" does not.
                val wetDays = if (!t20.isEmpty()) run {
                    var cnt = 0
                    for (hr in t20) {
                        val t = hr.temperature
                        if (t > 25.0 || t < 10.0) continue
                        val item = hr.getItem(12)
                        // A missing item or an unparsable value leaves 0, which is below 17, so
                        // that hour is skipped.
                        var lab = 0.0f
                        if (item != null) {
                            try {
                                lab = item.value.toFloat()
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                        }
                        if (lab > 25f || lab < 17f || !(lab > t)) continue
                        cnt++
                    }
                    cnt > 3
                } else {
                    false
                }
                if (wetDays) {
                    Log.i("SmartWeatherUtils", "--WetWeather")
                    return true
                }
            }
        }
        Log.i("SmartWeatherUtils", "not need warn")
        return false
    }

    /**
     * Finds every internal WebView feature whose public name equals flag. It returns true if any
     * of them is supported by the framework or by the installed WebView. A name that matches no
     * feature throws RuntimeException, so callers must pass a known feature name. The feature set
     * is rebuilt on every call.
     */
    @JvmStatic
    fun isFeatureEnabled(flag: String): Boolean {
        val features = Collections.unmodifiableSet(Feature.values().toSet())
        val feature = HashSet<ConditionalFeature>()
        for (candidate in features as Collection<ConditionalFeature>) {
            if ((candidate as Feature).publicFeatureName == flag) {
                feature.add(candidate)
            }
        }
        return when {
            feature.isEmpty() ->
                throw RuntimeException("Unknown feature $flag")
            else ->
                feature.any { (it as Feature).isSupportedByFramework() || it.isSupportedByWebView() }
        }
    }

    /**
     * A null application is not an AbstractApplication, so it returns false.
     */
    @JvmStatic
    fun isAbstractApplication(app: Application?): Boolean {
        return app is AbstractApplication
    }

    /**
     * Accepts characters that Java counts as whitespace or as Unicode space characters; the
     * no-break space U+00A0 passes only through the second test.
     */
    @JvmStatic
    fun Char.isWhitespaceOrSpace(): Boolean {
        return Character.isWhitespace(this) || Character.isSpaceChar(this)
    }

    /**
     * Only the exact strings "GET" and "HEAD" are refused. The comparison is case-sensitive, so
     * "get" returns true.
     */
    @JvmStatic
    fun String.permitsRequestBody(): Boolean =
        this != "GET" && this != "HEAD"

    /**
     * Hashes the certificate's encoded public key with SHA-256 and returns the hash base64-encoded
     * behind a "sha256/" prefix. The same key always gives the same pin, whatever certificate
     * carries it.
     */
    @JvmStatic
    @Throws(NoSuchAlgorithmException::class)
    fun getPublicKeyPin(certificate: X509Certificate): String {
        val publicKey = certificate.publicKey.encoded
        return "sha256/${publicKey.toByteString().sha256().base64()}"
    }

    /**
     * Takes value off a requested-amount counter with a compare-and-set retry loop. Long.MAX_VALUE
     * counts as unbounded and is never reduced. A result below zero is reported to
     * RxJavaPlugins.onError and stored as 0: a counter of 3 minus 5 reports "More produced than
     * requested: -2" and leaves 0.
     */
    @JvmStatic
    inline fun AtomicLong.subtractRequested(value: Long) {
        lockless@ while (true) {
            val cur = get()
            if (cur == Long.MAX_VALUE) break@lockless
            var upd = cur - value
            if (upd < 0L) {
                RxJavaPlugins.onError(IllegalStateException("More produced than requested: $upd"))
                upd = 0L
            }
            // A failed compareAndSet means another thread moved the counter, so the difference is
            // recomputed; the error can then be reported more than once in one call.
            if (compareAndSet(cur, upd)) break@lockless
        }
    }

    /**
     * Shows the exit dialog when there is something to promote, and prefers a loaded exit ad over
     * the gift list. With neither an ad view that has children nor a non-empty gift list, it calls
     * onExit at once and shows nothing. Otherwise the inflated layout shows either the gift panel
     * or the ad, and the dialog's positive button leads to the exit callback.
     */
    @JvmStatic
    fun showExitDialog(activity: Activity, adsKey: String?, call: ExitCallback) {
        val appContext = activity.application
        val config = PrivacyDialog.adsConfig
        val adsView = AdManager.getInstance(appContext).exitAdView as ViewGroup?
        val giftList = PricingPhaseParser.notifications
        val showAd = adsView != null && adsView.childCount != 0
        val showGift = giftList != null && giftList.isNotEmpty()
        when {
            !showAd && !showGift ->
                call.onExit()
            else -> {
                val dialogView = LayoutInflater.from(activity)
                    .inflate(Layouts.promotion_layout_dialog_exit_ads, null, false)
                val giftLayout = dialogView.findViewById<ConstraintLayout>(Ids.gift_layout)
                when {
                    // The gift panel is used only when the ad view is missing or has no children.
                    adsView == null ||
                    adsView.childCount <= 0 -> {
                        if (giftList == null || giftList.isEmpty()) {
                            call.onExit()
                            return
                        }
                        giftLayout.visibility = View.VISIBLE
                        val giftIconIv = dialogView.findViewById<AppCompatImageView>(Ids.gift_icon_image_view)
                        val giftTitleTv = dialogView.findViewById<MarqueeTextView>(Ids.gift_title_text_view)
                        val giftDescTv = dialogView.findViewById<MarqueeTextView>(Ids.gift_desc_text_view)
                        val giftInstallBtn = dialogView.findViewById<MarqueeButton>(Ids.gift_install_button)
                        // Shows the gift whose id equals adsKey, or the first gift when none
                        // matches or adsKey is null.
                        val gift = giftList.find { it.id == adsKey } ?: giftList[0]
                        val font = GiftConfig.getTitleMap(activity)
                        GiftConfig.setTitleText(giftTitleTv, font, gift.title, gift.title)
                        GiftConfig.setDescriptionText(giftDescTv, GiftConfig.getDescriptionMap(activity), gift.descKey, gift.desc)
                        // A non-null bitmap returned here is set on the icon view at once; a null
                        // one leaves the view as the layout defines it.
                        val iconBitmap: Bitmap? = androidx.work.impl.model.e(16)
                            .m(PricingPhaseParser.iconCacheKey, gift, ImageViewCallback(giftIconIv, 0))
                        iconBitmap?.let { giftIconIv.setImageBitmap(it) }
                        // The panel and the install button share one click listener, so both act
                        // on the same gift.
                        val giftClick = ActionClickListener(7, activity, gift)
                        giftLayout.setOnClickListener(giftClick)
                        giftInstallBtn.setOnClickListener(giftClick)
                    }
                    else -> {
                        giftLayout.visibility = View.GONE
                        val adsLayout = dialogView.findViewById<FrameLayout>(Ids.ads_container)
                        adsLayout.visibility = View.VISIBLE
                        adsLayout.removeAllViews()
                        // A view can have only one parent, and addView throws if the ad view is
                        // still attached, so its old parent is emptied first.
                        if (adsView.parent != null) {
                            (adsView.parent as ViewGroup).removeAllViews()
                        }
                        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the ad fills the width,
                        // keeps its natural height and is centred.
                        val lp = FrameLayout.LayoutParams(-1, -2).apply {
                            gravity = Gravity.CENTER
                        }
                        adsLayout.addView(adsView, lp)
                    }
                }
                val b = AlertDialog.Builder(activity, Styles.Promotion_Dialog_ExitAds)
                b.setView(dialogView)
                b.setNegativeButton(android.R.string.cancel, DismissListener(3))
                b.setPositiveButton(Strings.fenvaro_exit, ExitConfirmListener(call, 2))
                val dialog = b.create()
                // A touch outside does not close the dialog, so the user must choose cancel or
                // exit, though the back key can still cancel it.
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
            }
        }
    }

}
