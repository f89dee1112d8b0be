/*
 * Each animation frame goes to one of three targets chosen by a: 2 fades a Drawable, 3 forwards
 * the fraction to an OptimizedRadioButton, and any other value redraws an
 * OptimizedRoundProgressbar arc from the wall clock.
 */
package com.google.android.material.motion

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable

import fenvaro.weather.lib.ui.checkbox.OptimizedRadioButton
import fenvaro.weather.lib.ui.progress.OptimizedRoundProgressbar

class a_2(
  @JvmField val b: Any?,
  @JvmField val a: Int
) : ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animation: ValueAnimator) {
    when (a) {
      2 -> {
        // Alpha falls from 255 at fraction 0 to 0 at fraction 1, and a fraction of 0.25 gives 191.
        val f = 1.0f - animation.animatedFraction
        (b as Drawable).alpha = (255.0f * f).toInt()
      }
      3 -> (b as OptimizedRadioButton).onCheckAnimationUpdate(animation.animatedFraction)
      else -> {
        // Arc rotates once per 1.5 s while its sweep grows and shrinks over a 6 s cycle
        val v = b as OptimizedRoundProgressbar
        val time = System.currentTimeMillis()
        val f1 = (time % 1500).toFloat() / 1500 * 360
        val f2 = (time % 6000).toFloat() / 6000
        val f3 = if (f2 <= 0.5f) f2 * 2 else 2 * (1 - f2)
        val f4 = f3 * 300
        v.arcPath.reset()
        val path = v.arcPath
        // The sweep is centered on f1, so the arc's midpoint rotates steadily while the arc grows
        // and shrinks around it.
        val start = f1 - f4 / 2
        val sweep = f4
        path.addArc(v.arcLeft, v.arcTop, v.arcRight, v.arcBottom, start, sweep)
        v.invalidate()
      }
    }
  }
}
