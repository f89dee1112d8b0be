package net.fenvaro.android.xmlparser.activity

import ads.callback.WebLifecycle
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.airquality.PricingPhaseParser

/**
 * The full-screen cross-promotion shown in place of an interstitial: another app's banner (the
 * cached image "path", unless "without_banner"), name and description, with a button to its store
 * page and one to close. [S] hears when the promotion is shown and when it is gone.
 */
class PromotionInterstitialActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val packageName = intent.getStringExtra("package_name")
        val content = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
        }
        if (!intent.getBooleanExtra("without_banner", false)) {
            val bitmap = BitmapFactory.decodeFile("${PricingPhaseParser.iconCacheKey}${intent.getStringExtra("path")}")
            if (bitmap != null) {
                content.addView(ImageView(this).apply {
                    adjustViewBounds = true
                    setImageBitmap(bitmap)
                }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        }
        content.addView(TextView(this).apply { text = intent.getStringExtra("title") })
        content.addView(TextView(this).apply { text = intent.getStringExtra("desc") })
        content.addView(Button(this).apply {
            text = intent.getStringExtra("title")
            setOnClickListener {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
                finish()
            }
        })
        content.addView(Button(this).apply {
            text = "×"
            setOnClickListener { finish() }
        })
        setContentView(content)
        PricingPhaseParser.startDialogTimes++
        S?.onStarted()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) {
            val callback = S
            S = null
            callback?.onFinished()
        }
    }

    companion object {
        /** Told when the promotion is shown and when it is gone. */
        @JvmField
        var S: WebLifecycle? = null
    }
}
