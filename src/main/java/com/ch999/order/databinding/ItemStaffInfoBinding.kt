/*
 * A hand-written view binding for a staff item row. It looks up the avatar, name, star score, area
 * and select button once by id, so the adapter code can use typed fields.
 */
package com.ch999.order.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.ch999.commonUI.StarScoreView
import com.ch999.order.R

class ItemStaffInfoBinding private constructor(
    override val root: View,
    val ivStaffHead: ImageView,
    val tvStaffName: TextView,
    val starScore: StarScoreView,
    val tvAreaName: TextView,
    val btnSelect: Button
) : ViewBinding {

    companion object {
        /**
         * ViewCompat.requireViewById throws IllegalArgumentException for a missing id, so a layout
         * without any of these ids fails at bind time rather than later.
         */
        @JvmStatic
        fun bind(view: View) = ItemStaffInfoBinding(
            view,
            ViewCompat.requireViewById(view, R.id.ivStaffHead),
            ViewCompat.requireViewById(view, R.id.tvStaffName),
            ViewCompat.requireViewById(view, R.id.starScore),
            ViewCompat.requireViewById(view, R.id.tvAreaName),
            ViewCompat.requireViewById(view, R.id.btnSelect)
        )
    }
}
