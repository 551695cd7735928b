/*
 * A rating bar the user cannot change, with five stars that move in half steps and a setter for
 * the shown score.
 */
package com.ch999.commonUI

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

/**
 * Five read-only stars in half steps.
 */
class StarScoreView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatRatingBar(context, attrs) {

    init {
        setIsIndicator(true)
        numStars = 5
        // With a 0.5 step, the rating bar rounds a score to the nearest half star, so 3.3 shows as
        // 3.5.
        stepSize = 0.5f
    }

    fun setStar(score: Float) {
        rating = score
    }
}
