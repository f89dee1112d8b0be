/*
 * Inflates the common title-bar layout into this LinearLayout and requires it to contain a back
 * icon and a title view. Both views are kept in a w_2 binding, which the setTitle overloads and
 * getters read back through casts. Tapping the back icon forwards a back press to the hosting
 * activity.
 */
package com.quavitia.lib_kotlin_common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.work.impl.model.w_2

import app.resources.LayoutIds
import com.fenvaro.weather.R

import kotlin.collections.y_2

class BaseCommonTitleBar(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    companion object {
        const val defaultValue = 0
    }

    val binding: w_2

    init {

        // attachToRoot is false, so the inflated root is returned as is and then added explicitly
        // through addView.
        val view = LayoutInflater.from(context).inflate(LayoutIds.base_layout_common_title_bar, this, false)
        addView(view)

        val ivBack = y_2.f(R.id.iv_back, view) as AppCompatImageView?
        val tvTitle = y_2.f(R.id.tv_title, view) as AppCompatTextView?

        if (ivBack == null || tvTitle == null) {
            // If both views are missing, only iv_back is named in the message, because it is
            // checked first.
            val missingId = if (ivBack == null) R.id.iv_back else R.id.tv_title
            val missingView = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $missingView")
        }

        // The cast requires the layout's root to be a ConstraintLayout, and any other root type
        // throws ClassCastException during construction.
        binding = w_2(view as ConstraintLayout, ivBack, tvTitle, 7, false)

        // The back icon acts as the host activity's back key.
        ivBack.setOnClickListener { y_2.h(context)?.onBackPressed() }

    }

    fun setTitle(content: String?) {
        (binding.g as AppCompatTextView).text = content
    }

    fun setTitle(@StringRes contentResId: Int) {
        (binding.g as AppCompatTextView).setText(contentResId)
    }

    fun getIvBackIcon(): AppCompatImageView {
        return binding.f as AppCompatImageView
    }

    fun getTitleView(): AppCompatTextView {
        return binding.g as AppCompatTextView
    }
}
