/*
 * Keeps process-wide state and static helpers for a weather app: the promoted-apps list and its
 * unread badge, exit-dialog and rate-prompt gating, WorkManager scheduling of notification
 * workers, and purchase and VIP checks. It also holds standalone helpers for Kotlin reflection
 * descriptors, building an OkHttp Handshake from an SSLSession, and mapping Play Billing pricing
 * phases to subscription periods. The `prefs` field is shared: isPurchased and isReportDisabled
 * load and cache the default preferences, and isNotSeen, the unread count and updatePromotionBadge
 * depend on that cache. The `notifications` list and `pendingData` are written by
 * updateNotifications and loadData. They are later read by unseenCount and shouldSkipExitDialog.
 * `periodicNotifyStarted` decides whether reschedule creates the periodic work or refreshes the
 * current notification.
 */
package app.airquality

import com.fenvaro.weather.R
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import com.android.billingclient.api.ProductDetails
import com.fenvaro.notification.work._BaseNotificationWorker
import com.fenvaro.notification.work._NotifyMainPeriodicWork
import com.fenvaro.notification.work._NotifyTemperatureChangeWork

import java.io.IOException
import java.lang.annotation.Annotation
import java.security.cert.Certificate
import java.util.AbstractCollection
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession

import kotlin.collections.y_2
import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotation
import kotlin.reflect.jvm.internal.impl.load.java.components.DescriptorResolverUtils
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ErrorReporter
import kotlin.reflect.jvm.internal.impl.util.Check
import kotlin.math.min

import net.fenvaro.android.xmlparser.application.AbstractApplication
import net.fenvaro.android.xmlparser.gift.GiftConfig
import net.fenvaro.android.xmlparser.update.UpdateManager
import net.fenvaro.android.xmlparser.widget.PromotionSDKException
import net.fenvaro.android.xmlparser.widget.dialog.RateDialog

import gift.GiftApp
import callbacks.ListCallback

import okhttp3.CipherSuite
import okhttp3.Handshake
import okhttp3.TlsVersion
import okhttp3.internal.immutableListOf

import app.core.IconLoader
import app.ui.widget.ActionClickListener
import com.google.firebase.crashlytics.internal.common.e
import app.melreno.AppState
import app.notify.NotificationWeatherUtils
import app.city.CityInfo2
import timeutils.TimeUtils

import billing.Monthly
import billing.NoPeriod
import billing.Quarterly
import billing.SubscriptionPeriod
import billing.Weekly
import billing.Yearly

object PricingPhaseParser {
    @JvmField
    var stringSlotF: String? = null
    @JvmField
    var stringSlotD: String? = null
    /**
     * Set only once, by initialize, to the files path plus "/icon/" (for example "files" becomes
     * "files/icon/"), and passed to the icon lookup in bindGiftView.
     */
    @JvmField
    var iconCacheKey: String? = null
    // How often the cross-promotion dialog was shown for the promoted package ("start_dialog_times").
    @JvmField
    var startDialogTimes: Int = 0
    @JvmField
    var flagH: Boolean = false
    @JvmField
    var flagI: Boolean = false
    @JvmField
    var flagJ: Boolean = false
    @JvmField
    var intSlotK: Int = 0
    @JvmField
    var newCount: Int = 0

    @JvmField
    var intSlotM: Int = 0
    /**
     * Replaced as a whole by updateNotifications, which keeps the caller's list object rather than
     * a copy; only its first three entries feed the unread count.
     */
    @JvmField
    var notifications: ArrayList<GiftApp>? = null
    @JvmField
    var secondaryList: ArrayList<Any>? = null

    // 3. 静态变量
    @JvmField
    var prefs: SharedPreferences? = null
    @JvmField
    var updateManager: UpdateManager? = null
    /**
     * Set before any work is enqueued and never cleared here, so schedulePeriodicNotify runs at
     * most once per process, and afterwards reschedule takes the refresh branch.
     */
    @JvmField
    var periodicNotifyStarted = false

    // 5. 服务器地址
    @JvmField
    var serverUrl = "https://app.vendor.example/"

    // 6. 其他标志位和变量
    @JvmField
    var category: Int = 0 // 0:Photos 1:Media 2:Tools
    @JvmField
    var exitDialogShowedCount: Int = 0
    @JvmField
    var stringSlotG: String? = ""
    @JvmField
    var flagS: Boolean = false
    /**
     * Set only when showRateDialog actually shows the dialog, which limits the start-up prompt to
     * once per process.
     */
    @JvmField
    var rateDialogShown = false

    // 启动状态 (2: the promotion data is being set up)
    @JvmField
    var initState: Int = 0

    // 退出广告/推广对话框的状态
    @JvmField
    var dialogVisible = false
    /**
     * Read by shouldSkipExitDialog: a loaded ad alone is enough to keep the exit dialog.
     */
    @JvmField
    var adLoaded = false
    @JvmField
    var adRequested = false
    /**
     * Set by showExitDialog when a deferred exit is resumed.
     */
    @JvmField
    var exitAllowed = false
    /**
     * showExitDialog acts only while this is true and clears it, so a deferred exit is handled
     * once.
     */
    @JvmField
    var pendingExit = false
    /**
     * Raw list from loadData; it may be null or empty, and shouldSkipExitDialog checks both cases.
     */
    @JvmField
    var pendingData: ArrayList<*>? = null
    @JvmField
    var pendingCallback: Any? = null
    @JvmField
    var selectedIndex: Int = 0
    @JvmField
    var lastResult: Any? = null
    /**
     * Maps category to a lower-case name; any value other than 0, 1 or 2 gives an empty string.
     */
    @JvmStatic
    val categoryName: String
        // 获取分类名称
        get() = when (category) {
            0 -> "photos"
            1 -> "media"
            2 -> "tools"
            else -> ""
        }

    @JvmStatic
    val unseenCount: Int
        // 前 3 个条目中未查看的数量
        get() {
            // Counts only the first three entries. For example, with five apps where only the
            // second is marked seen, the count is 2, whatever the last two entries are.
            var count = 0
            if (!notifications.isNullOrEmpty()) {
                val top = min(notifications!!.size, 3)
                for (i in 0..<top) {
                    if (isNotSeen(notifications!!.get(i).id)) {
                        count++
                    }
                }
            }
            return count
        }

    @JvmStatic
    fun updateNotifications(list: ArrayList<GiftApp>?) {
        if (list == null) {
            return
        }
        if (notifications != null) {
            notifications = null
        }
        notifications = list
        if (!list.isEmpty()) {
            for (i in notifications!!.indices) {
                if (isNotSeen(notifications!!.get(i).id)) {
                    newCount = 0
                }
            }
        }
    }

    // 控制内容是否适配系统栏（低版本通过布局相关的 systemUiVisibility 标志实现）
    @JvmStatic
    fun setDecorFitsSystemWindows(window: Window, decorFitsSystemWindows: Boolean) {
        // From API 30 the WindowCompat call handles the change; older versions emulate it with
        // layout flags on the decor view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows)
        } else {
            val decorView = window.decorView
            var systemUiVisibility = decorView.systemUiVisibility
            val layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            // true clears the three layout flags so content stays inside the system bars; false
            // sets them so content draws behind the status and navigation bars. All other
            // visibility bits are kept.
            systemUiVisibility = if (decorFitsSystemWindows) {
                systemUiVisibility and layoutFlags.inv()
            } else {
                systemUiVisibility or layoutFlags
            }
            decorView.systemUiVisibility = systemUiVisibility
        }
    }

    @JvmStatic
    fun bindGiftView(
        activity: Activity,
        gift: GiftApp?,
        layout: View,
        appIcon: AppCompatImageView,
        giftName: TextView
    ) {
        // Without a gift the whole entry is hidden, and no listener or icon is set.
        if (gift == null) {
            layout.visibility = View.GONE
            return
        }

        val giftConfig = GiftConfig.getTitleMap(activity)
        layout.visibility = View.VISIBLE
        // The click listener gets the activity and gift; the action code 7 is passed as it stands.
        layout.setOnClickListener(ActionClickListener(7, activity, gift))

        // 2. 处理图标加载逻辑
        var bitmap: Bitmap? = androidx.work.impl.model.e(16)
            .m(iconCacheKey, gift, null)
        // When the cache lookup yields no bitmap, the bundled default icon is decoded instead.
        if (bitmap == null) {
            bitmap =
                BitmapFactory.decodeResource(activity.resources, R.drawable.gift_default_icon)
        }

        // 3. 设置图片
        if (bitmap == null) {
            // Decoding can also return null, so the resource is set directly as the last fallback.
            appIcon.setImageResource(R.drawable.gift_default_icon)
        } else {
            appIcon.setImageBitmap(bitmap)
        }

        // 4. 设置应用名称
        GiftConfig.setTitleText(giftName, giftConfig, gift.title, gift.title)
    }

    // Whether the start-up rate prompt is due: never after the user rated ("APP_RATE"), at most
    // once per process, and not on the first start (StartupTask counts starts in
    // "rate_dialog_showed_count").
    @JvmStatic
    fun shouldShowRateDialog(activity: Activity): Boolean {
        // Falls back to the default preferences without storing them in prefs, so this check does
        // not fill the shared cache.
        val preferences = prefs ?: PreferenceManager.getDefaultSharedPreferences(activity)
        return !rateDialogShown && !preferences.getBoolean("APP_RATE", false)
            && preferences.getLong("rate_dialog_showed_count", 0L) > 1L
    }

    // 显示评分对话框
    @JvmStatic
    fun showRateDialog(activity: Activity) {
        val application: Application = activity.application
        var packageName = ""
        var email = ""
        // Outside an AbstractApplication, both values stay empty strings and the dialog is still
        // shown.
        if (application is AbstractApplication) {
            val rp = application.rateParams()
            val first = rp.first
            val second = rp.second
            // A null package name or an empty email is a configuration error and throws, before
            // any state changes.
            if (first == null || TextUtils.isEmpty(second as CharSequence?)) {
                throw PromotionSDKException("AbstractApplication.rateParams()不能返回空。返回<包名,邮箱>或<\"\",邮箱>。")
            }
            packageName = first as String
            email = second as String
        }
        // Only a FragmentActivity can host the dialog; for any other activity nothing is shown and
        // rateDialogShown stays false.
        if (activity is FragmentActivity) {
            rateDialogShown = true
            RateDialog.show(activity.supportFragmentManager, email, packageName)
        }
    }

    // 安装了 Google Play 时，在后台线程执行推广任务
    @JvmStatic
    fun checkPlayStoreAndRun(
        application: Application?,
        packageName: String?,
        instance: ListCallback?
    ) {
        // Any other Application type, including null, starts nothing.
        if (application !is AbstractApplication) {
            return
        }
        var isPlayStoreAvailable = false
        val context = application.applicationContext

        if (context != null) {
            isPlayStoreAvailable = y_2.q(context, "com.android.vending")
        } else {
            Log.e("Promotion", "Context is null")
        }

        // The background thread starts only when the y_2.q check for the Play Store package
        // returns true; a failure to create or start it is printed, not rethrown.
        if (isPlayStoreAvailable) {
            try {
                val thread = Thread(
                    e(
                        packageName, 2,
                        application, instance
                    )
                )
                thread.start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 更新消息通知相关UI (NewCount图标)
     */
    @JvmStatic
    fun updatePromotionBadge(activity: Activity) {
        // Every exception is swallowed, for example a layout without the badge views, so a badge
        // update can never crash the activity.
        try {
            val tvCount = activity.findViewById<TextView>(R.id.newcount_tv)
            val currentCount = this.unseenCount
            // With no unread entries, only the icon is hidden; the count view keeps its last text
            // and visibility.
            if (currentCount > 0) {
                activity.findViewById<View>(R.id.promotion_icon).visibility = View.VISIBLE
                if (currentCount > 9) {
                    tvCount.setBackgroundResource(R.drawable.newcount_bg_little)
                    tvCount.text = "" + currentCount
                    tvCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
                } else {
                    tvCount.setBackgroundResource(R.drawable.newcount_bg)
                    tvCount.text = "" + currentCount
                    tvCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                }
                tvCount.visibility = View.VISIBLE
                tvCount.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.newcount_in))
            } else {
                activity.findViewById<View>(R.id.promotion_icon).visibility = View.GONE
            }
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    fun appendElement(
        builder: StringBuilder, element: Any?,
        transform: ((Any?) -> CharSequence)?
    ) {
        // The transform takes precedence over the type checks, so it also receives null elements.
        if (transform != null) {
            builder.append(transform(element))
        } else if (element == null || element is CharSequence) {
            // A null element goes through StringBuilder.append(CharSequence), which writes the
            // text "null".
            builder.append(element as CharSequence?)
        } else if (element is Char) {
            builder.append(element)
        } else {
            builder.append(element.toString())
        }
    }

    // 限制取值范围
    @JvmStatic
    fun clampFloat(value: Float, min: Float, max: Float): Float {
        // The lower bound is tested first, so if min exceeds max the result is min; for example
        // clampFloat(5f, 10f, 3f) returns 10f.
        return when {
            value < min -> min
            value > max -> max // 超过最大值，返回max
            else -> value          // 在[min, max]范围内，原样返回
        }
    }

    @JvmStatic
    fun clampInt(value: Int, min: Int, max: Int): Int {
        return when {
            value < min -> min
            value > max -> max
            else -> value
        }
    }


    /**
     * 初始化周期性通知(WorkManager)，每 35 分钟执行一次主通知任务
     */
    @JvmStatic
    fun schedulePeriodicNotify(mContext: Context?) {
        // Guard for repeat calls; a null context leaves the flag unset, so a later call can still
        // schedule.
        if (periodicNotifyStarted) return
        if (mContext != null) {
            periodicNotifyStarted = true
            Log.i("NotifiWorker-manager", "createPeriodicNotify")
            // Work tagged from earlier runs is cancelled first. UPDATE then keeps one periodic
            // chain under the unique name and applies the 35-minute interval, which is above
            // WorkManager's 15-minute minimum.
            WorkManager.getInstance(mContext).cancelAllWorkByTag("tag_main_bar")
            val workRequest: PeriodicWorkRequest = PeriodicWorkRequest.Builder(
                _NotifyMainPeriodicWork::class.java, 35L,
                TimeUnit.MINUTES
            ).addTag("tag_main_bar").build()
            WorkManager.getInstance(mContext)
                .enqueueUniquePeriodicWork("tag_main_bar", ExistingPeriodicWorkPolicy.UPDATE, workRequest)
            // The daily weather job is scheduled together with the periodic one, only on this
            // first start.
            scheduleDailyWeather(mContext)
        }
    }

    /** 查找指定 fqName 的注解 */
    @JvmStatic
    fun findAnnotation(annotations: Array<Annotation>, fqName: FqName): ReflectJavaAnnotation? {
        // Matches by fully qualified class name and returns the first match, or null if no
        // annotation type matches.
        return annotations.firstNotNullOfOrNull { annotation ->
            val jClass = annotation.annotationType()
            val annotationId = ReflectClassUtilKt.getClassId(jClass).asSingleFqName()
            if (annotationId == fqName) ReflectJavaAnnotation(annotation as kotlin.Annotation) else null
        }
    }

    // 通过 fqName 查找注解实例
    @JvmStatic
    fun findAnnotationByFqName(
        annotationsOwner: Annotations,
        fqName: FqName
    ): AnnotationDescriptor? {
        // Linear scan that returns the first usage with the name; later duplicates are ignored.
        for (annotationUsage in annotationsOwner) {
            if (annotationUsage.fqName == fqName) {
                return annotationUsage
            }
        }
        return null
    }

    /**
     * 根据 SSLSession 构建握手信息，对端证书在无法验证时为空列表。
     */
    @JvmStatic
    fun handshakeOf(sslSocketSession: SSLSession): Handshake {
        // A session that negotiated nothing reports the NULL cipher suites, which are rejected as
        // an IOException, unlike a missing value.
        val cipherSuiteString = sslSocketSession.cipherSuite ?: throw IllegalStateException("cipherSuite == null")
        if (cipherSuiteString == "SSL_NULL_WITH_NULL_NULL" || cipherSuiteString == "TLS_NULL_WITH_NULL_NULL") {
            throw IOException("cipherSuite == $cipherSuiteString")
        }
        val cipherSuite = CipherSuite.forJavaName(cipherSuiteString)
        val tlsVersionString = sslSocketSession.protocol ?: throw IllegalStateException("tlsVersion == null")
        if ("NONE" == tlsVersionString) {
            throw IOException("tlsVersion == NONE")
        }
        val tlsVersion: TlsVersion = TlsVersion.forJavaName(tlsVersionString)

        // getPeerCertificates throws SSLPeerUnverifiedException when the peer was not
        // authenticated; that case becomes an empty list instead of failing the handshake.
        val peerCertificates: List<Certificate> = try {
            val peerCertificatesArray = sslSocketSession.peerCertificates
            if (peerCertificatesArray != null) immutableListOf(*peerCertificatesArray) else emptyList()
        } catch (e: SSLPeerUnverifiedException) {
            emptyList()
        }

        // Local certificates are null when none were sent, which maps to an empty list.
        val localCertificatesArray = sslSocketSession.localCertificates
        val localCertificates: List<Certificate> =
            if (localCertificatesArray != null) immutableListOf(*localCertificatesArray) else emptyList()

        return Handshake.get(tlsVersion, cipherSuite, peerCertificates, localCertificates)
    }

    // 注解类只有一个构造器时，按名称查找该构造器的参数
    @JvmStatic
    fun getAnnotationParameterByName(name: Name, annotationClass: ClassDescriptor): ValueParameterDescriptor? {
        val constructors = annotationClass.constructors
        // Zero or several constructors make the name ambiguous, so null is returned without
        // searching.
        if (constructors.size != 1) {
            return null
        }
        for (parameter in (constructors.iterator().next() as ClassConstructorDescriptor).valueParameters) {
            if (parameter.name == name) {
                return parameter
            }
        }
        return null
    }

    /**
     * 将注解数组包装为 ce.e 列表
     */
    @JvmStatic
    fun toAnnotationModels(annotations: Array<Annotation>): ArrayList<ReflectJavaAnnotation> {
        return ArrayList(annotations.map { ReflectJavaAnnotation(it as kotlin.Annotation) })
    }

    /** 按计费周期解析订阅类型；非无限循环的阶段返回 NoPeriod */
    @JvmStatic
    fun parseBillingPeriod(pricingPhase: ProductDetails.PricingPhase): SubscriptionPeriod {
        val billingCycleCount = pricingPhase.billingCycleCount
        var period: SubscriptionPeriod = NoPeriod
        // Play Billing uses a cycle count of 0 for a phase that recurs without end. Any finite
        // phase, such as a 3-cycle intro price, is NoPeriod.
        if (billingCycleCount != 0) {
            return period
        }
        // billingPeriod is an ISO 8601 duration; for example "P1M" gives Monthly, and unlisted
        // values such as "P6M" keep NoPeriod.
        when (pricingPhase.billingPeriod) {
            "P1M" -> period = Monthly
            "P1W" -> period = Weekly
            "P1Y" -> period = Yearly
            "P3M" -> period = Quarterly
        }
        return period
    }

    @JvmStatic
    fun hasAnnotation(annotations: Annotations, fqName: FqName): Boolean {
        return annotations.findAnnotation(fqName) != null
    }

    // 打开 Google Play 应用详情页
    @JvmStatic
    fun openMarketDetails(activity: Activity, packageName: String?, querySuffix: String?) {
        // An empty or null package opens nothing.
        if (TextUtils.isEmpty(packageName)) {
            return
        }
        try {
            val detailsUri = "market://details?id=" + packageName
            val intent = Intent("android.intent.action.VIEW")
            // querySuffix is appended right after the package id, so it must carry its own leading
            // separator such as "&". The explicit package targets the Play Store app, and a failed
            // start is printed.
            intent.data = Uri.parse(detailsUri + querySuffix)
            intent.setPackage("com.android.vending")
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun descriptionOrNull(
        check: Check,
        capability: FunctionDescriptor
    ): String? {
        // Null means the check passed; otherwise the check's description explains the failure.
        if (!check.check(capability)) {
            return check.description
        }
        return null
    }

    // 该 key 尚未记录为已查看
    @JvmStatic
    fun isNotSeen(key: String?): Boolean {
        // Until prefs has been loaded by isPurchased or isReportDisabled, every key counts as not
        // seen.
        return prefs == null || !prefs!!.contains(key)
    }

    @JvmStatic
    fun isPurchased(context: Context): Boolean {
        // Loads and caches the default preferences in the shared field that isNotSeen and
        // isReportDisabled also use.
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context)
        }
        return prefs!!.getBoolean("is_purchased", false)
    }

    @JvmStatic
    fun <D : CallableMemberDescriptor> collectOverrides(
        name: Name,
        membersFromSupertypes: Collection<D>,
        membersFromCurrent: Collection<D>,
        classDescriptor: ClassDescriptor,
        errorReporter: ErrorReporter,
        overridingUtil: OverridingUtil,
        skipPropagationApproximation: Boolean
    ): LinkedHashSet<D> {
        // A LinkedHashSet keeps the resolver's order and drops duplicate descriptors.
        val result = LinkedHashSet<D>()
        // The static resolution skips the propagation of overrides to members that are not fake
        // overrides; both add every fake override to the result.
        result.addAll(
            if (skipPropagationApproximation) DescriptorResolverUtils.resolveOverridesForStaticMembers(
                name, membersFromSupertypes, membersFromCurrent, classDescriptor, errorReporter, overridingUtil
            ) else DescriptorResolverUtils.resolveOverridesForNonStaticMembers(
                name, membersFromSupertypes, membersFromCurrent, classDescriptor, errorReporter, overridingUtil
            )
        )
        return result
    }

    @JvmStatic
    fun <D : CallableMemberDescriptor> collectOverridesForNonStatic(
        name: Name,
        membersFromSupertypes: AbstractCollection<D>,
        membersFromCurrent: Collection<D>,
        classDescriptor: ClassDescriptor,
        errorReporter: ErrorReporter,
        overridingUtil: OverridingUtil
    ): LinkedHashSet<D> {
        // Passes false, which picks the non-static resolution.
        return collectOverrides(
            name, membersFromSupertypes, membersFromCurrent, classDescriptor,
            errorReporter, overridingUtil, false
        )
    }

    @JvmStatic
    fun <D : CallableMemberDescriptor> collectOverridesForStatic(
        name: Name,
        membersFromSupertypes: Collection<D>,
        membersFromCurrent: AbstractCollection<D>,
        finalStaticScope: ClassDescriptor,
        errorReporter: ErrorReporter,
        overridingUtil: OverridingUtil
    ): LinkedHashSet<D> {
        // Passes true, which picks the static resolution.
        return collectOverrides(
            name, membersFromSupertypes, membersFromCurrent, finalStaticScope,
            errorReporter, overridingUtil, true
        )
    }

    /**
     * 启动每日天气通知
     */
    @JvmStatic
    fun scheduleDailyWeather(mContext: Context?) {
        if (mContext == null) return
        mContext.let {
            // The old daily job is cancelled first, so if no new request is built, no daily
            // weather work remains.
            WorkManager.getInstance(it).cancelUniqueWork("tag_daily_weather")
            val workRequest = NotificationWeatherUtils.scheduleDailyWeatherWork(false)
            // REPLACE swaps in the new one-time request, and its next run time is logged.
            if (workRequest != null) {
                WorkManager.getInstance(it).enqueueUniqueWork("tag_daily_weather", ExistingWorkPolicy.REPLACE, workRequest)
                _BaseNotificationWorker.logNextExeTime("DailyWeather ", workRequest)
            }
        }
    }

    /**
     * 按需启动周期通知，已启动时刷新当前通知
     */
    @JvmStatic
    fun reschedule(mContext: Context?) {
        if(mContext == null) return
        // With notifications disabled, nothing is scheduled or refreshed.
        if (IconLoader.isNotificationEnabled()) {
            // The first call in a process creates the periodic and daily work; later calls only
            // ask the current city's notifier to update.
            if(!periodicNotifyStarted) {
                schedulePeriodicNotify(mContext)
            } else {
                // Without a stored location there is nothing to refresh, and the call ends
                // quietly.
                val info: CityInfo2? = AppState.locationStore
                if (info != null) {
                    (info.notifier as androidx.constraintlayout.widget.y_2).n(mContext)
                }
            }
        }
    }

    @JvmStatic
    fun scheduleTemperatureCheck(mContext: Context?) {
        if(mContext == null) return
        // When the setting is off, pending temperature work is cancelled and nothing new is
        // queued.
        if (!IconLoader.isTemperatureNotifyEnabled()) {
            WorkManager.getInstance(mContext).cancelUniqueWork("tag_temperature")
            return
        }

        var delay: Long
        val workRequest: OneTimeWorkRequest
        // 当前时间
        val currentTime: Long = System.currentTimeMillis()
        // eightPm is the value TimeUtils returns for 20:00, compared with now in milliseconds.
        val eightPm: Long = TimeUtils.timeOfDayMillis(20, 0)
        if (eightPm > currentTime) {
            // Before that time the work waits for the gap; for example, 3 hours early gives a
            // delay of 10,800,000 ms.
            delay = eightPm - currentTime
            workRequest = OneTimeWorkRequest.Builder(_NotifyTemperatureChangeWork::class.java)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .build()
        } else {
            delay = currentTime - eightPm

            // Less than a second past that time counts as on time, and the work runs with no
            // delay.
            if (delay in 0L..999L) {
                workRequest = OneTimeWorkRequest.Builder(_NotifyTemperatureChangeWork::class.java)
                    .build()
            } else {
                // Later than that, the run moves to the same time a day later; for example, 2
                // hours late gives 86,400,000 − 7,200,000 = 79,200,000 ms.
                delay = (eightPm + 86400000L) - currentTime
                workRequest = OneTimeWorkRequest.Builder(_NotifyTemperatureChangeWork::class.java)
                    .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                    .build()
            }
        }
        WorkManager.getInstance(mContext)
            .enqueueUniqueWork(
                "tag_temperature",
                ExistingWorkPolicy.REPLACE, workRequest
            )
        // Logs when the REPLACE request will next run.
        _BaseNotificationWorker.logNextExeTime("Temperature", workRequest)
    }

    /**
     * VIP: the purchases restored from the store set "isVipNow" in the "QuavitiaVipApi"
     * preferences; until then the user is not VIP.
     */
    @JvmStatic
    fun isVip(context: Context): Boolean {
        // Reads its own named preferences file, separate from the default preferences cached in
        // prefs.
        return context.getSharedPreferences("QuavitiaVipApi", Context.MODE_PRIVATE).getBoolean("isVipNow", false)
    }

    /** No ads for a VIP user or after the one-time purchase ("is_purchased"). */
    @JvmStatic
    fun isAdFree(context: Context): Boolean {
        // Either flag is enough; the VIP check runs first, and the purchase check may fill the
        // prefs cache.
        return isVip(context) || isPurchased(context)
    }

    @JvmStatic
    fun shouldSkipAds(context: Context): Boolean {
        // Same result as isAdFree.
        return isAdFree(context)
    }

    /** Night mode or orientation changed: the notification is drawn again. */
    @JvmStatic
    fun refresh(context: Context?) {
        // Like the two methods below, this does nothing when notifications are off or the context
        // is null.
        reschedule(context)
    }

    /** The air quality of the notification city is shown again in the notification. */
    @JvmStatic
    fun refreshAirQuality(context: Context?) {
        reschedule(context)
    }

    /** The notification now follows another city. */
    @JvmStatic
    fun onNotifyCityChanged(context: Context?) {
        reschedule(context)
    }

    /** Crash reports stay off once the user turned them off ("report_disabled"). */
    @JvmStatic
    fun isReportDisabled(context: Context): Boolean {
        // Shares the lazily loaded prefs cache with isPurchased.
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context)
        }
        return prefs!!.getBoolean("report_disabled", false)
    }

    /** The tag of this app in the referrer of a promoted app's download link. */
    @JvmStatic
    fun getAppTag(): String {
        // Gives an empty string when no application is registered.
        return AbstractApplication.getApplication()?.packageName ?: ""
    }

    /**
     * Sets up the cross-promotion: the promoted apps' list is fetched in the background and handed
     * to the listener when it is ready.
     */
    @JvmStatic
    fun initialize(application: Application?, filesPath: String?, listener: ListCallback?) {
        if (application == null) return
        // The icon path is fixed by the first call that supplies a files path; later paths are
        // ignored.
        if (iconCacheKey == null && filesPath != null) {
            iconCacheKey = filesPath + "/icon/"
        }
        // The app's own package name is passed on, and the work starts only under an
        // AbstractApplication.
        checkPlayStoreAndRun(application, application.packageName, listener)
    }

    /** The promoted apps' list has arrived; it waits for the exit dialog. */
    @JvmStatic
    fun loadData(list: ArrayList<*>?) {
        // pendingData takes any list, including null, while updateNotifications ignores null, so
        // the two can differ after a null load.
        pendingData = list
        @Suppress("UNCHECKED_CAST")
        updateNotifications(list as ArrayList<GiftApp>?)
    }

    /** With neither a promoted app nor a loaded ad there is nothing to show on exit. */
    @JvmStatic
    fun shouldSkipExitDialog(activity: Activity?): Boolean {
        // True for a null activity, or when both lists are null or empty and no ad is loaded; for
        // example, an empty list with adLoaded true keeps the dialog.
        return activity == null || ((pendingData == null || pendingData!!.isEmpty()) && notifications.isNullOrEmpty() && !adLoaded)
    }

    /**
     * An exit that waited for the list goes on once the list is there: the activity finishes when
     * there is nothing to show.
     */
    @JvmStatic
    fun showExitDialog(activity: Activity?) {
        // Acts only for a live activity with no dialog on screen and an exit that was waiting.
        if (activity == null || activity.isFinishing || dialogVisible || !pendingExit) {
            return
        }
        // Cleared first so that a repeat call does nothing.
        pendingExit = false
        exitAllowed = true
        // With nothing to show, the activity finishes; otherwise it stays open here.
        if (shouldSkipExitDialog(activity)) {
            activity.finish()
        }
    }
}
