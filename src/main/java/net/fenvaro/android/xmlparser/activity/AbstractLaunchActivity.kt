/*
 * Runs a launch screen that either shows a terms and privacy panel or goes straight to a loading
 * bar and timer, and then hands off to the next activity, with or without an ad. onCreate picks
 * the path from the is_splash_show_again preference. On the panel path, the start button writes
 * false under that key, shows the loading bar and passes onLaunchComplete as the callback to
 * showConsentSdkInfo. On the timer path, a SplashTimer starts, and the first window focus requests
 * a consent update. Subclasses supply the next activity class and onLaunchComplete and may
 * override the launch mode, which proceedToNext and shouldShowAd read to choose between a plain
 * launch, finishWithAd and showing an ad after launch.
 */
package net.fenvaro.android.xmlparser.activity

import ads.AdManager
import consent.ConsentRequestBuilder
import com.fenvaro.weather.R
import span.PrivacySpan
import timer.SplashTimer
import app.airquality.CommonUtils
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

abstract class AbstractLaunchActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * These helpers are static for Java callers and take the activity explicitly, so they work on
     * any subclass.
     */
    companion object {
        const val defaultState = 0

        @JvmStatic
        fun proceedToNext(activity: AbstractLaunchActivity) {
            if (activity.shouldSkipLaunch()) {
                activity.launchNextActivity()
                activity.finish()
            } else {
                when (activity.getLaunchMode()) {
                    // In mode 1 the next activity is started and this one finished before the ad
                    // is requested; finish() only schedules teardown, so the activity is still
                    // usable as the showAd context.
                    1 -> {
                        activity.launchNextActivity()
                        activity.finish()
                        if (AdManager.getInstance(activity.application).showAd(activity, "", true, null)) {
                            AdManager.getInstance(activity.application)
                        }
                    }

                    2 -> {
                        activity.finishWithAd()
                    }

                    // Mode 3 tries, in order, the AdManager dialog path (canShowAd), then a loaded
                    // ad (isAdAvailable), then a plain launch.
                    3 -> {
                        if (
                            AdManager.getInstance(activity.application).canShowAd(activity)
                        ) {
                            activity.finishWithAd()
                        } else if (activity.isAdAvailable()) {
                            activity.launchNextActivity()
                            activity.finish()
                            if (AdManager.getInstance(activity.application)
                                    .showAd(activity, "", true, null)
                            ) {
                                AdManager.getInstance(activity.application)
                            }
                        } else {
                            activity.launchNextActivity()
                            activity.finish()
                        }
                    }

                    else -> {
                        activity.launchNextActivity()
                        activity.finish()
                    }
                }
            }
        }

        @JvmStatic
        fun shouldShowAd(activity: AbstractLaunchActivity, isCustomized: Boolean): Boolean {
            return when (activity.getLaunchMode()) {
                1 -> activity.isAdAvailable()

                2 -> AdManager.getInstance(activity.application).canShowAd(activity)
                3 -> {
                    if (!isCustomized) {
                        AdManager.getInstance(activity.application)
                            .canShowAd(activity)
                    } else {
                        (activity.isAdAvailable() || AdManager.getInstance(activity.application)
                            .canShowAd(
                                activity
                            ))
                    }
                }

                else -> false
            }
        }
    }

    /**
     * These views are bound only on the panel path of onCreate, so reading them on the timer path
     * throws UninitializedPropertyAccessException.
     */
    lateinit var containerLayout: RelativeLayout
    lateinit var termsScrollView: ScrollView
    lateinit var termsContentText: TextView
    lateinit var startButton: Button
    lateinit var exitButton: Button

    /**
     * Holds the running timer; it is null before the timer path starts it and again after onPause
     * cancels it.
     */
    var splashTimer: SplashTimer? = null
    /**
     * Set only on the timer path, so onPause and onResume leave the panel path alone.
     */
    var timerActive = false
    /**
     * Limits requestConsentUpdate to one call per activity instance, although window focus can be
     * gained many times.
     */
    var consentRequested = false
    /**
     * The delay for the first timer run.
     */
    var splashDelayMillis = 8000L
    /**
     * The delay after a pause and resume, so a resumed launch screen continues after 200 ms
     * instead of the full 8000.
     */
    var resumeDelayMillis = 200L

    /**
     * Read from preferences with a default of true, so the panel shows until the start button
     * writes false.
     */
    var showSplash = false
    /**
     * Set to true only when requestConsentUpdate finds consent required; otherwise it stays false.
     */
    var consentRequired = false

    /**
     * Only modes 1 and 3 consult hasAd; mode 2 and any other mode always give false.
     */
    fun isAdAvailable(): Boolean {
        return if (getLaunchMode() == 1 || getLaunchMode() == 3)
            AdManager.getInstance(application).hasAd()
        else
            false
    }

    /**
     * The default mode is 3, so without an override proceedToNext takes the three-way mode 3
     * branch.
     */
    open fun getLaunchMode(): Int = 3

    /**
     * Returning true makes proceedToNext bypass all ad logic.
     */
    open fun shouldSkipLaunch(): Boolean = false

    /**
     * Invoked through the showConsentSdkInfo callback after the start button is tapped.
     */
    abstract fun onLaunchComplete()

    /**
     * A hook that runs in onCreate after the window flags are set and before the preference is
     * read or any content view is set.
     */
    open fun prepareLaunch() {}

    /**
     * Zero animation resources suppress the transition between the two activities.
     */
    open fun launchNextActivity() {
        startActivity(Intent(this, getNextActivityClass()))
        overridePendingTransition(0, 0)
    }

    /**
     * setContentView replaces the whole content view, so on the panel path the terms layout is
     * swapped for this bar.
     */
    open fun showLoadingBar() {
        val progressBar = ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal).apply {
            indeterminateTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this@AbstractLaunchActivity,
                        R.color.promotion_launch_loading_tint_color
                    )
                )
            // Indeterminate mode lets the bar animate without anyone feeding it progress values.
            isIndeterminate = true
        }
        // The bar spans the full width minus equal start and end margins, has a fixed height from
        // dimens and sits at the bottom.
        val layout = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelSize(R.dimen.promotion_loading_progress_bar_height)
        ).apply {
            gravity = Gravity.BOTTOM
            bottomMargin =
                resources.getDimensionPixelSize(R.dimen.promotion_loading_view_margin_bottom)
            val horizontalMargin =
                resources.getDimensionPixelSize(R.dimen.promotion_loading_view_margin_horizontal)
            marginStart = horizontalMargin
            marginEnd = horizontalMargin
        }
        setContentView(progressBar, layout)
    }

    abstract fun getNextActivityClass(): Class<*>

    /**
     * The next activity is started first; the AdManager dialog is then opened on this activity
     * before it finishes.
     */
    fun finishWithAd() {
        launchNextActivity()
        if (AdManager.getInstance(application).canShowAd(this)) {
            AdManager.getInstance(application)
        }
        AdManager.getInstance(application).openDialog(this)
        finish()
    }

    /**
     * Both consent callbacks are empty, and the isConsentRequired check runs right after
     * requestConsentInfoUpdate returns, not inside a callback.
     */
    fun requestConsentUpdate() {
        val manager = AdManager.getInstance(application)
        val parameters = ConsentRequestBuilder.build(manager.appContext)

        manager.consentInformation.requestConsentInfoUpdate(
            this,
            parameters,
            {},
            {}
        )

        // When consent is required, this starts an ad load and sets the flag. It shows the dialog
        // only if no ad is loaded and none is loading, and it calls reset in every required case.
        if (manager.isConsentRequired()) {
            AdManager.getInstance(application).loadAd()
            consentRequired = true
            if (!AdManager.getInstance(application).hasAd() && !AdManager.getInstance(application)
                    .isLoading()
            ) {
                AdManager.getInstance(application).showDialog(this)
            }
            AdManager.getInstance(application).reset()
        }
    }

    /**
     * The suppression covers the deprecated systemUiVisibility and overridePendingTransition
     * calls.
     */
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val sdkInt = Build.VERSION.SDK_INT

        // Lay out behind the navigation bar and draw the system bar backgrounds
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        val decorView = window.decorView
        val option =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
        decorView.systemUiVisibility = option
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // layoutInDisplayCutoutMode exists only from API 28 (P), so older devices skip it; NEVER
        // keeps the window out of the cutout area.
        if (sdkInt >= Build.VERSION_CODES.P) {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
            window.attributes = lp
        }
        prepareLaunch()
        // The result is cast with as, so a stored value that is not a Boolean throws
        // ClassCastException.
        showSplash = with(CommonUtils) {
            this@AbstractLaunchActivity.getPreferenceValue("is_splash_show_again", true)
        } as Boolean
        if (showSplash) {
            setContentView(R.layout.activity_launcher)
            containerLayout = findViewById(R.id.container_layout)
            termsScrollView = findViewById(R.id.term_of_service_scroll_view)
            termsContentText = findViewById(R.id.term_of_service_content_text_view)
            startButton = findViewById(R.id.start_button)
            exitButton = findViewById(R.id.exit_button)

            with(termsContentText) {
                val spannableStringBuilder =
                    SpannableStringBuilder().also { spannableStringBuilder ->
                        val context = context
                        val privacyPolicyTitle =
                            context.getString(R.string.fenvaro_setting_privacypolicy_title)
                        // The formatted terms must contain the title text, or indexOf gives -1 and
                        // setSpan throws. For example, "Read our %s" with "Privacy Policy" gives
                        // "Read our Privacy Policy", start 9 and end 23.
                        val term = String.format(
                            context.getString(R.string.promotion_term_of_service_privacy_policy),
                            privacyPolicyTitle
                        )
                        val start: Int = term.indexOf(privacyPolicyTitle)
                        val end: Int = start + privacyPolicyTitle.length
                        spannableStringBuilder.append(term)

                        // The click, color and underline spans all cover the same start to end
                        // range, so only the title looks and acts like a link.
                        spannableStringBuilder.setSpan(
                            PrivacySpan({
                                CustomWebviewActivity.startActivity(
                                    this@AbstractLaunchActivity,
                                    packageName
                                )
                            }, this),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableStringBuilder.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(context, R.color.splashPrivacyTextColor)
                            ),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableStringBuilder.setSpan(
                            UnderlineSpan(),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        val permissions = ArrayList(
                            context.resources.getTextArray(R.array.promotion_terms_of_service_permissions)
                                .toList()
                        )
                        // An empty permissions array adds nothing, so the text ends right after
                        // the privacy sentence.
                        if (permissions.isNotEmpty()) {
                            spannableStringBuilder.append("\n\n")
                            val permissionTitle =
                                context.getString(R.string.promotion_term_of_service_permission)
                            // The bold span runs from the length before the append to the length
                            // after it, so it covers only the title.
                            val titleStart = spannableStringBuilder.length
                            spannableStringBuilder.append(permissionTitle)
                            spannableStringBuilder.setSpan(
                                StyleSpan(Typeface.BOLD),
                                titleStart,
                                spannableStringBuilder.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            spannableStringBuilder.append("\n\n")
                            // Items are numbered only when there are two or more. Three items give
                            // "1. a", "2. b" and "3. c", separated by blank lines with none after
                            // the last; a single item gets no number.
                            permissions.forEachIndexed { index, text ->
                                if (permissions.size > 1) {
                                    spannableStringBuilder.append("${index + 1}").append(". ")
                                }
                                spannableStringBuilder.append(text)
                                if (index != permissions.size - 1) {
                                    spannableStringBuilder.append("\n\n")
                                }
                            }
                        }
                    }
                text = spannableStringBuilder
                // Without LinkMovementMethod the TextView does not pass taps to the clickable
                // span.
                movementMethod = LinkMovementMethod.getInstance()

                // post defers this until after layout, so both heights are measured. If the scroll
                // view is at least as tall as its text, for example 600 px against 400 px, it
                // shrinks to wrap the text.
                termsScrollView.post {
                    if (termsScrollView.height >= termsContentText.height) {
                        termsScrollView.layoutParams = termsScrollView.layoutParams.apply {
                            height = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                    }
                }
            }

            startButton.apply {
                setOnClickListener(this@AbstractLaunchActivity)
            }
            exitButton.apply {
                setOnClickListener(this@AbstractLaunchActivity)
            }

            // The slide-in animation runs only when the container is not already visible.
            if (containerLayout.visibility != View.VISIBLE) {
                containerLayout.visibility = View.VISIBLE
                val translateAnimation =
                    AnimationUtils.loadAnimation(this, R.anim.anim_translate)
                containerLayout.startAnimation(translateAnimation)
            }
        } else {
            showLoadingBar()
            startTimer(splashDelayMillis)
            timerActive = true
        }
    }

    /**
     * Inside run, id and isClickable belong to the tapped view, while getSharedPreferences, finish
     * and application resolve to the activity.
     */
    override fun onClick(view: View) {
        view.run {
            if (id == R.id.start_button) {
                // Disabling the button stops a second tap from rerunning the consent and launch
                // flow.
                isClickable = false
                // Writes false under the key onCreate reads as is_splash_show_again.
                getSharedPreferences("music_share_date", MODE_PRIVATE).edit()
                    .putBoolean("is_splash_show_again", false).apply()
                containerLayout.visibility = View.GONE
                showLoadingBar()
                val adManager = AdManager.getInstance(application)
                adManager.showConsentSdkInfo(this@AbstractLaunchActivity) {
                    onLaunchComplete()
                }
            } else if (id == R.id.exit_button) {
                // Exit finishes the activity and releases the AdManager without launching
                // anything.
                finish()
                AdManager.getInstance(application).release()
            }
        }
    }

    /**
     * This replaces splashTimer without cancelling the old one, so callers start a timer only when
     * none is held: onCreate runs before any timer exists, and onResume checks for null.
     */
    fun startTimer(timerDelayMillis: Long) {
        splashTimer = SplashTimer(this, timerDelayMillis)
        splashTimer?.start()
    }

    /**
     * Only request code 0x1111 together with RESULT_OK moves on to the next activity; every other
     * result leaves the screen as it is.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0x1111 && resultCode == RESULT_OK) {
            launchNextActivity()
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops a pending timer from firing after the activity is destroyed.
        splashTimer?.cancel()
    }

    final override fun onResume() {
        super.onResume()
        // The first onResume after onCreate finds a timer already running, so a restart happens
        // only after onPause has cleared it.
        if (timerActive && splashTimer == null) {
            startTimer(resumeDelayMillis)
        }
    }

    final override fun onPause() {
        super.onPause()
        if (timerActive && splashTimer != null) {
            splashTimer?.cancel()
            splashTimer = null
        }
    }

    /**
     * Each focus gain reapplies a wider flag set than onCreate, hiding both system bars in sticky
     * immersive mode.
     */
    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            this.window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }

        // Only the timer path requests consent here; on the panel path, consent goes through
        // showConsentSdkInfo on the start button.
        if (!showSplash) {
            if (!consentRequested) {
                requestConsentUpdate()
                consentRequested = true
            }
        }
    }
}
