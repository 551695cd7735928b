/*
 * Builds a solid-colour rectangle drawable with equally rounded corners.
 */
package com.ch999.jiujibase.util

import android.graphics.drawable.GradientDrawable

object ShapeDrawableUtils {

    fun createRoundRect(radius: Float, color: Int) = GradientDrawable().apply {
        // The radius is in pixels and is applied to all four corners.
        cornerRadius = radius
        setColor(color)
    }
}
