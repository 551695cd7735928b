/*
 * Tells whether the context's current configuration is in night mode.
 */
package com.ch999.lib.tools.utils

import android.content.Context
import android.content.res.Configuration

object ImmersionUtils {

    /**
     * The mask keeps only the night bits, so UI_MODE_NIGHT_UNDEFINED and NIGHT_NO both give false.
     */
    fun isDarkMode(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}
