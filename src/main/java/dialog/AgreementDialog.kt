/*
 * A non-cancelable agreement prompt: accepting only closes it, declining also closes the activity
 * that opened it.
 */
package dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * Asks for the user agreement; declining closes the screen that asked.
 */
class AgreementDialog(activity: Activity) : AlertDialog(activity) {

    init {
        // This stops back presses and outside taps from closing the dialog, so the user must
        // choose.
        setCancelable(false)
        setTitle("用户协议")
        setMessage("使用本工具前，请阅读并同意用户协议。")
        setButton(BUTTON_POSITIVE, "同意") { dialog, _ -> dialog.dismiss() }
        setButton(BUTTON_NEGATIVE, "不同意") { dialog, _ ->
            dialog.dismiss()
            // finish is called on the activity the dialog was built with.
            activity.finish()
        }
    }
}
