/*
 * Shows text as a toast centered on screen, using a custom styled TextView as the toast's view.
 */
package toast

import android.app.Activity
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.lib.view.textview.TextViewStyler
import com.ch999.lib.view.toast.R

open class ToastDisplayer: ToastPresenter {

    /**
     * Read again on each access, so it reflects whichever activity the provider reports at that
     * moment.
     */
    override val activity: Activity?
        get() = JiujiContextProvider.getCurrentActivity()

    override fun showIn(activity: Activity?, text: CharSequence?) {
        // Null text shows nothing, but empty text still produces an empty toast.
        if (text == null) return

        // Falls back to the current activity, then to the provider's context
        val context = activity ?: this.activity ?: JiujiContextProvider.getContext()
        val toast = Toast(context)
        val view = TextView(context)
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        view.setTextColor(Color.WHITE)
        TextViewStyler.applyStyle(view)
        // Longer text is cut off after two lines.
        view.maxLines = 2
        view.gravity = Gravity.CENTER
        view.setBackgroundResource(R.drawable.bg_jiuji_toast)
        view.text = text
        // The custom view replaces the toast's default layout.
        toast.view = view
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()

    }
}
