/*
 * A hand-written view binding for the common fragment page layout.
 */
package com.ch999.lib.tools.function.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.ch999.lib.tools.function.R

class ActivityCommonFragmentBinding private constructor(override val root: View) : ViewBinding {

    companion object {
        /**
         * Inflating with a null parent means the root's layout_ attributes from the XML are not
         * applied; the activity's setContentView gives it layout params later.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityCommonFragmentBinding =
            ActivityCommonFragmentBinding(inflater.inflate(R.layout.activity_common_fragment, null, false))
    }
}
