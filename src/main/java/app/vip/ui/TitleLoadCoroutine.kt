package app.vip.ui

import android.widget.TextView
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class TitleLoadCoroutine(private val tv: TextView, private val f : BillingFragment) {

    private class AppLabelLoader(private val f: BillingFragment) {
        fun load(): CharSequence? {
            val ctx = f.activity ?: return null
            // Returns null once the fragment is detached, and setText(null) then leaves the view
            // empty.
            return ctx.applicationInfo.loadLabel(ctx.packageManager)
        }
    }

    /**
     * The label is loaded inside withContext(Dispatchers.Default), and setText runs only after that block
     * returns.
     */
    suspend fun run() = tv.setText(withContext(Dispatchers.Default) { AppLabelLoader(f).load() })
}
