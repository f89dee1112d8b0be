package app.airquality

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
import androidx.core.view.s1_2
import androidx.fragment.app.FragmentActivity
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest

import com.android.billingclient.api.ProductDetails
import com.fenvaro.notification.work._BaseNotificationWorker
import com.fenvaro.notification.work._NotifyMainPeriodicWork
import com.fenvaro.notification.work._NotifyTemperatureChangeWork

import utils.q_2

import java.io.IOException
import java.lang.annotation.Annotation
import java.security.cert.Certificate
import java.util.AbstractCollection
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession

import kotlin.collections.y_2
import kotlin.math.min

import net.fenvaro.android.xmlparser.application.AbstractApplication
import net.fenvaro.android.xmlparser.gift.GiftConfig
import net.fenvaro.android.xmlparser.update.UpdateManager
import net.fenvaro.android.xmlparser.widget.PromotionSDKException
import net.fenvaro.android.xmlparser.widget.dialog.RateDialog

import gift.GiftApp
import gift.GiftClickListener
import gift.PromotionListener

import okhttp3.TlsVersion

import ug.n0_2
import ug.n_2

import common.IconLoader
import app.melreno.AppState
import app.notify.NotificationWeatherUtils
import location.CityInfo2
import time.TimeUtils

import billing.Monthly
import billing.NoPeriod
import billing.Quarterly
import billing.SubscriptionPeriod
import billing.Weekly
import billing.Yearly

import descriptors.factory.m_2
import descriptors.factory.q0
import descriptors.factory.t_2

object PricingPhaseParser {
    var stringSlotF: String? = null
    var stringSlotD: String? = null
    var iconCacheKey: String? = null
    var flagH: Boolean = false
    var flagI: Boolean = false
    var flagJ: Boolean = false
    var intSlotK: Int = 0
    var newCount: Int = 0

    var intSlotM: Int = 0
    var notifications: ArrayList<GiftApp>? = null
    var secondaryList: ArrayList<Any>? = null

    // 3. 静态变量
    var prefs: SharedPreferences? = null
    var updateManager: UpdateManager? = null
    var periodicNotifyStarted = false

    // 5. 服务器地址
    var serverUrl = "https://app.vendor.example/"

    // 6. 其他标志位和变量
    var category: Int = 0 // 0:Photos 1:Media 2:Tools
    var intSlotR: Int = 0
    var stringSlotG: String? = ""
    var flagS: Boolean = false
    var rateDialogShown = false
    val categoryName: String
        // 获取分类名称
        get() = when (category) {
            0 -> "photos"
            1 -> "media"
            2 -> "tools"
            else -> ""
        }

    val unseenCount: Int
        // 前 3 个条目中未查看的数量
        get() {
            var count = 0
            if (!notifications.isNullOrEmpty()) {
                // Only the first three entries are counted, so the result ranges from 0 to 3.
                val top = min(notifications!!.size, 3)
                for (i in 0..<top) {
                    if (isNotSeen(notifications!!.get(i).id)) {
                        count++
                    }
                }
            }
            return count
        }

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
    fun setDecorFitsSystemWindows(window: Window, decorFitsSystemWindows: Boolean) {
        // From API 30 this is delegated to s1_2.a. Below that, clearing the layout flags lets the
        // system fit content, and setting them lets content draw under the status and navigation
        // bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            s1_2.a(window, decorFitsSystemWindows)
        } else {
            val decorView = window.decorView
            var systemUiVisibility = decorView.systemUiVisibility
            val layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            systemUiVisibility = if (decorFitsSystemWindows) {
                systemUiVisibility and layoutFlags.inv()
            } else {
                systemUiVisibility or layoutFlags
            }
            decorView.systemUiVisibility = systemUiVisibility
        }
    }

    fun bindGiftView(
        activity: Activity,
        gift: GiftApp?,
        layout: View,
        appIcon: AppCompatImageView,
        giftName: TextView
    ) {
        // A null gift hides the whole entry, and no click handler is attached.
        if (gift == null) {
            layout.visibility = View.GONE
            return
        }

        val giftConfig = GiftConfig.loadTitleMap(activity)
        layout.visibility = View.VISIBLE
        layout.setOnClickListener(GiftClickListener(activity, gift, layout,
            appIcon, giftName))

        // 2. 处理图标加载逻辑
        var bitmap: Bitmap? = androidx.work.impl.model.e(16)
            .m(iconCacheKey, gift, null)
        // Falls back from the cached icon to the bundled default. The resource is set directly if
        // decoding also fails.
        if (bitmap == null) {
            bitmap =
                BitmapFactory.decodeResource(activity.resources, R.drawable.gift_default_icon)
        }

        // 3. 设置图片
        if (bitmap == null) {
            appIcon.setImageResource(R.drawable.gift_default_icon)
        } else {
            appIcon.setImageBitmap(bitmap)
        }

        // 4. 设置应用名称
        GiftConfig.applyTitle(giftName, giftConfig, gift.title, gift.title)
    }

    // 显示评分对话框
    fun showRateDialog(activity: Activity) {
        val application: Application = activity.application
        var packageName = ""
        var email = ""
        if (application is AbstractApplication) {
            val rp = application.rateParams()
            val first = rp.a
            val second = rp.b
            // The package name may be "" but must not be null, and the email must not be empty.
            // Otherwise this throws.
            if (first == null || TextUtils.isEmpty(second as CharSequence?)) {
                throw PromotionSDKException("AbstractApplication.rateParams()不能返回空。返回<包名,邮箱>或<\"\",邮箱>。")
            }
            packageName = first as String
            email = second as String
        }
        // The dialog needs a fragment manager, so other activities get nothing and rateDialogShown
        // stays unchanged.
        if (activity is FragmentActivity) {
            rateDialogShown = true
            RateDialog.show(activity.supportFragmentManager, email, packageName)
        }
    }

    // 安装了 Google Play 时，在后台线程执行推广任务
    fun checkPlayStoreAndRun(
        application: Application?,
        packageName: String?,
        instance: PromotionListener?
    ) {
        // Promotion work runs only for an AbstractApplication, and only when the Play Store
        // package is installed.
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

        if (isPlayStoreAvailable) {
            try {
                // Runs on its own thread, so the caller is not blocked. A failure to start is
                // printed and otherwise ignored.
                val thread = Thread(
                    com.google.firebase.crashlytics.internal.common.e(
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
    fun updatePromotionBadge(activity: Activity) {
        try {
            val tvCount = activity.findViewById<TextView>(R.id.newcount_tv)
            val currentCount = this.unseenCount
            if (currentCount > 0) {
                activity.findViewById<View?>(R.id.promotion_icon).visibility = View.VISIBLE
                // Two-digit counts get the smaller background and 9sp text so they fit the badge.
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
                activity.findViewById<View?>(R.id.promotion_icon).visibility = View.GONE
            }
        } catch (e: Exception) {
        }
    }

    fun appendElement(
        builder: StringBuilder, element: Any?,
        transform: ((Any?) -> CharSequence)?
    ) {
        // A transform always takes priority. Without one, a Char is appended as a character rather
        // than its code, and null appends "null".
        if (transform != null) {
            builder.append(transform(element))
        } else if (element == null || element is CharSequence) {
            builder.append(element as CharSequence?)
        } else if (element is Char) {
            builder.append(element)
        } else {
            builder.append(element.toString())
        }
    }

    // 限制取值范围
    fun clampFloat(value: Float, min: Float, max: Float): Float {
        // The min check comes first, so when min > max the result is min. For example,
        // clampFloat(5f, 10f, 0f) returns 10f.
        return when {
            value < min -> min
            value > max -> max // 超过最大值，返回max
            else -> value          // 在[min, max]范围内，原样返回
        }
    }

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
    fun schedulePeriodicNotify(mContext: Context?) {
        // The flag is set before scheduling, so later calls do nothing. A null context leaves it
        // false so that a later call can still schedule.
        if (periodicNotifyStarted) return
        if (mContext != null) {
            periodicNotifyStarted = true
            Log.i("NotifiWorker-manager", "createPeriodicNotify")
            val workManager: q_2 = q_2.D(mContext)
            val key = k2.b_2(workManager, "tag_main_bar", 1)
            workManager.g.a(key)
            // WorkManager refuses periodic intervals under 15 minutes, so 35 minutes is accepted
            // as given.
            val workRequest: PeriodicWorkRequest = PeriodicWorkRequest.Builder(
                _NotifyMainPeriodicWork::class.java, 35L,
                TimeUnit.MINUTES
            ).addTag("tag_main_bar").build()
            // UPDATE keeps an existing periodic job under this tag and applies the new request to
            // it rather than starting a second one.
            q_2.D(mContext)
                .C("tag_main_bar", ExistingPeriodicWorkPolicy.UPDATE, workRequest)
            // The daily weather work is started only here, on the first successful start of the
            // periodic work.
            scheduleDailyWeather(mContext)
        }
    }

    /** 查找指定 fqName 的注解 */
    fun findAnnotation(annotations: Array<Annotation>, fqName: ue.c_2): ce.e? {
        // Returns the first annotation whose fqName matches. Later duplicates are ignored.
        return annotations.firstNotNullOfOrNull { annotation ->
            val jClass = IconLoader.toJavaClass(IconLoader.annotationClassOf(annotation))
            val annotationId = ce.d_2.a(jClass).b()
            if (annotationId == fqName) ce.e(annotation) else null
        }
    }

    // 通过 fqName 查找注解实例
    fun findAnnotationByFqName(
        annotationsOwner: xd.g_2,
        fqName: ue.c_2
    ): xd.b_2? {
        for (annotationUsage in annotationsOwner) {
            if (annotationUsage.a() == fqName) {
                return annotationUsage
            }
        }
        return null
    }

    /**
     * 根据 SSLSession 构建握手信息，对端证书在无法验证时为空列表。
     */
    fun handshakeOf(sslSocketSession: SSLSession): n_2 {
        val cipherSuiteString = sslSocketSession.cipherSuite ?: throw IllegalStateException("cipherSuite == null")
        // The NULL suites carry no encryption, so a session that reports them is rejected as an
        // I/O error.
        if (cipherSuiteString == "SSL_NULL_WITH_NULL_NULL" || cipherSuiteString == "TLS_NULL_WITH_NULL_NULL") {
            throw IOException("cipherSuite == $cipherSuiteString")
        }
        val cipherSuite = ug.i_2.t.d(cipherSuiteString)
        val tlsVersionString = sslSocketSession.protocol ?: throw IllegalStateException("tlsVersion == null")
        if ("NONE" == tlsVersionString) {
            throw IOException("tlsVersion == NONE")
        }
        val tlsVersion: TlsVersion = n0_2.a(tlsVersionString)

        // A peer that cannot be verified does not fail the handshake here. It yields an empty
        // certificate list instead.
        val peerCertificates: List<Certificate> = try {
            val peerCertificatesArray = sslSocketSession.peerCertificates
            if (peerCertificatesArray != null) vg.a_2.k(*peerCertificatesArray) else emptyList()
        } catch (e: SSLPeerUnverifiedException) {
            emptyList()
        }

        val localCertificatesArray = sslSocketSession.localCertificates
        val localCertificates: List<Certificate> =
            if (localCertificatesArray != null) vg.a_2.k(*localCertificatesArray) else emptyList()

        // The peer certificate list is already built at this point. The lambda only hands it back.
        return n_2(tlsVersion, cipherSuite, localCertificates) { peerCertificates }
    }

    // 注解类只有一个构造器时，按名称查找该构造器的参数
    fun getAnnotationParameterByName(name: ue.f_2, annotationClass: wd.e): q0? {
        val constructors = annotationClass.t()
        // Parameters are looked up only when there is exactly one constructor. With none or
        // several, the result is null.
        if (constructors.size != 1) {
            return null
        }
        for (parameter in (constructors.iterator().next() as t_2).R() as List<q0>) {
            if ((parameter as m_2).name == name) {
                return parameter
            }
        }
        return null
    }

    /**
     * 将注解数组包装为 ce.e 列表
     */
    fun toAnnotationModels(annotations: Array<Annotation>): ArrayList<ce.e> {
        return ArrayList(annotations.map { ce.e(it) })
    }

    /** 按计费周期解析订阅类型；非无限循环的阶段返回 NoPeriod */
    fun parseBillingPeriod(pricingPhase: ProductDetails.PricingPhase): SubscriptionPeriod {
        // In Play Billing a billingCycleCount of 0 marks a phase that recurs without end. Any
        // finite phase, such as an intro price, is reported as NoPeriod.
        val billingCycleCount = pricingPhase.billingCycleCount
        var period: SubscriptionPeriod = NoPeriod
        if (billingCycleCount != 0) {
            return period
        }
        // ISO 8601 period strings. Any other length, for example "P6M", stays NoPeriod.
        when (pricingPhase.billingPeriod) {
            "P1M" -> period = Monthly
            "P1W" -> period = Weekly
            "P1Y" -> period = Yearly
            "P3M" -> period = Quarterly
        }
        return period
    }

    fun hasAnnotation(annotations: xd.g_2, fqName: ue.c_2): Boolean {
        return annotations.H(fqName) != null
    }

    // 打开 Google Play 应用详情页
    fun openMarketDetails(activity: Activity, packageName: String?, querySuffix: String?) {
        if (TextUtils.isEmpty(packageName)) {
            return
        }
        try {
            // querySuffix is appended as is. Pass "" for no suffix, since a null is concatenated
            // as the text "null".
            val detailsUri = "market://details?id=" + packageName
            val intent = Intent("android.intent.action.VIEW")
            intent.data = Uri.parse(detailsUri + querySuffix)
            // Bound to the Play Store app. If it is missing, startActivity throws and the error is
            // only printed.
            intent.setPackage("com.android.vending")
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun descriptionOrNull(
        check: pf.e,
        capability: he.f_2
    ): String? {
        // The description is returned only when the check fails. A passing check gives null.
        if (!check.a(capability)) {
            return check.description
        }
        return null
    }

    // 该 key 尚未记录为已查看
    fun isNotSeen(key: String?): Boolean {
        // Until prefs is loaded (in this object only isPurchased assigns it), every key counts as
        // not seen.
        return prefs == null || !prefs!!.contains(key)
    }

    fun isPurchased(context: Context): Boolean {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context)
        }
        return prefs!!.getBoolean("is_purchased", false)
    }

    fun <D> collectOverrides(
        name: ue.f_2,
        membersFromSupertypes: Collection<D>,
        membersFromCurrent: Collection<D>,
        classDescriptor: wd.e,
        errorReporter: gf.n_2,
        overridingUtil: we.n_2,
        skipPropagationApproximation: Boolean
    ): LinkedHashSet<D> {
        // A LinkedHashSet keeps the order in which members were added and drops duplicates.
        val result = LinkedHashSet<D>()
        val overrideConflictFiller = ge.b_2(errorReporter, result, skipPropagationApproximation)
        overridingUtil.h(
            name,
            membersFromSupertypes,
            membersFromCurrent,
            classDescriptor,
            overrideConflictFiller
        )
        return result
    }

    fun <D> collectOverridesForNonStatic(
        name: ue.f_2,
        membersFromSupertypes: AbstractCollection<D>,
        membersFromCurrent: Collection<D>,
        classDescriptor: wd.e,
        errorReporter: gf.n_2,
        overridingUtil: we.n_2
    ): LinkedHashSet<D> {
        return collectOverrides(
            name, membersFromSupertypes, membersFromCurrent, classDescriptor,
            errorReporter, overridingUtil, false
        )
    }

    fun <D> collectOverridesForStatic(
        name: ue.f_2,
        membersFromSupertypes: Collection<D>,
        membersFromCurrent: AbstractCollection<D>,
        finalStaticScope: je.j_2,
        errorReporter: be.d_2,
        overridingUtil: we.n_2
    ): LinkedHashSet<D> {
        // The static variant passes true for skipPropagationApproximation, and the non-static one
        // passes false.
        return collectOverrides(
            name, membersFromSupertypes, membersFromCurrent, finalStaticScope,
            errorReporter, overridingUtil, true
        )
    }

    /**
     * 启动每日天气通知
     */
    fun scheduleDailyWeather(mContext: Context?) {
        if (mContext == null) return
        mContext.let {
            val workManager: q_2 = q_2.D(it)
            val key = k2.c_2(workManager, "tag_daily_weather", true)
            workManager.g.a(key)
            val workRequest = NotificationWeatherUtils.scheduleDailyWeatherWork(false)
            if (workRequest != null) {
                // Only enqueued when a request is built. REPLACE keeps a single pending daily job.
                q_2.D(it).h("tag_daily_weather", ExistingWorkPolicy.REPLACE, workRequest)
                _BaseNotificationWorker.logNextExeTime("DailyWeather ", workRequest)
            }
        }
    }

    /**
     * 按需启动周期通知，已启动时刷新当前通知
     */
    fun rescheduleNotifications(mContext: Context?) {
        if(mContext == null) return
        if (IconLoader.isNotifyBarEnabled()) {
            // The first call starts the periodic work. Later calls only refresh the current
            // notification, and only when a location is stored.
            if(!periodicNotifyStarted) {
                schedulePeriodicNotify(mContext)
            } else {
                val info: CityInfo2? = AppState.locationStore
                if (info != null) {
                    (info.notifier as androidx.constraintlayout.widget.y_2).n(mContext)
                }
            }
        }
    }

    fun scheduleTemperatureCheck(mContext: Context?) {
        if(mContext == null) return
        // When temperature alerts are off, the tagged work is cleared and nothing new is
        // scheduled.
        if (!IconLoader.isTemperatureNotifyEnabled()) {
            val workManager: q_2 = q_2.D(mContext)
            val key = k2.c_2(workManager, "tag_temperature", true)
            workManager.g.a(key)
            return
        }

        var delay: Long
        val workRequest: OneTimeWorkRequest
        // 当前时间
        val currentTime: Long = System.currentTimeMillis()
        // The delay is measured to 20:00 today. At 21:00 that mark has passed by 3,600,000 ms, so
        // the work is set for 20:00 tomorrow: 86,400,000 - 3,600,000 = 82,800,000 ms (23 h).
        val eightPm: Long = TimeUtils.todayAt(20, 0)
        if (eightPm > currentTime) {
            delay = eightPm - currentTime
            workRequest = OneTimeWorkRequest.Builder(_NotifyTemperatureChangeWork::class.java)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .build()
        } else {
            delay = currentTime - eightPm

            // Within one second after 20:00 the work runs with no delay rather than being pushed a
            // whole day out.
            if (delay in 0L..999L) {
                workRequest = OneTimeWorkRequest.Builder(_NotifyTemperatureChangeWork::class.java)
                    .build()
            } else {
                delay = (eightPm + 86400000L) - currentTime
                workRequest = OneTimeWorkRequest.Builder(_NotifyTemperatureChangeWork::class.java)
                    .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                    .build()
            }
        }
        // REPLACE drops any pending temperature work under this tag, so calling this again moves
        // the single run instead of adding another.
        q_2.D(mContext)
            .h(
                "tag_temperature",
                ExistingWorkPolicy.REPLACE, workRequest
            )
        _BaseNotificationWorker.logNextExeTime("Temperature", workRequest)
    }
}
