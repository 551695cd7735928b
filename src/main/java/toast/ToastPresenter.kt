/*
 * A toast target whose showText delegates to showIn with the presenter's own activity.
 */
package toast

import android.app.Activity

/**
 * Shows text in an activity; by default in [activity].
 */
interface ToastPresenter : ToastDelegate {

    val activity: Activity?

    fun showIn(activity: Activity?, text: CharSequence?)

    override fun showText(text: CharSequence?) {
        showIn(activity, text)
    }
}
