/*
 * Gives a TextView standard padding and end truncation.
 */
package com.ch999.lib.view.textview

import android.text.TextUtils
import android.widget.TextView
import com.ch999.commonUI.DisplayUtils

object TextViewStyler {

    fun applyStyle(view: TextView) {
        // These are whole pixels; at density 3, 16 dp gives 48 px and 10 dp gives 30 px.
        val horizontal = DisplayUtils.dpToPx(view.context, 16f).toInt()
        val vertical = DisplayUtils.dpToPx(view.context, 10f).toInt()
        view.setPadding(horizontal, vertical, horizontal, vertical)
        // The ellipsis shows only when the text is also limited in lines.
        view.ellipsize = TextUtils.TruncateAt.END
    }
}
