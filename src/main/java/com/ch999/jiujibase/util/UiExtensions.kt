/*
 * Small view helpers: one sets a colour's alpha, and one wraps a click listener so rapid repeat
 * taps are dropped.
 */
package com.ch999.jiujibase.util

import android.os.SystemClock
import android.view.View
import kotlin.math.roundToInt

object UiExtensions {

    private const val SINGLE_CLICK_INTERVAL = 500L

    /**
     * Replaces the colour's alpha channel with [alpha], from 0 (clear) to 1 (opaque).
     */
    fun withAlpha(color: Int, alpha: Float): Int = (alpha * 255).roundToInt() shl 24 or (color and 0xFFFFFF)

    /**
     * Passes a click on only when SINGLE_CLICK_INTERVAL ms have gone since the last one passed on.
     */
    fun setOnSingleClickListener(view: View, listener: View.OnClickListener) {
        // This starts at minus the interval so that the first click always passes, because
        // elapsedRealtime is never negative; each call gets its own counter, held in the closure.
        var lastClick = -SINGLE_CLICK_INTERVAL
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            // The gap is measured from the last click that passed, not the last tap; with taps at
            // 1000, 1300 and 1600 ms, the first passes, the second (300 ms gap) is dropped, and
            // the third (600 ms gap) passes.
            if (now - lastClick >= SINGLE_CLICK_INTERVAL) {
                lastClick = now
                listener.onClick(it)
            }
        }
    }
}
