/*
 * Converts a length in dp to pixels using the screen's density.
 */
package com.ch999.commonUI

import android.content.Context

object DisplayUtils {

    fun dpToPx(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density
}
