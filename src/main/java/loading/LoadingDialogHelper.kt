/*
 * A progress dialog bound to one activity that the user cannot dismiss, which callers show and
 * dismiss around work.
 */
package loading

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar

/**
 * One non-cancelable progress dialog per activity, shown at most once at a time.
 */
class LoadingDialogHelper(activity: Activity) {

    /**
     * Created on first use, so calling dismiss before show still builds the dialog.
     */
    private val dialog by lazy {
        Dialog(activity).apply {
            setCancelable(false)
            setContentView(ProgressBar(context))
        }
    }

    fun show() {
        // The guard keeps repeated show calls from re-showing an open dialog.
        if (!dialog.isShowing) dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
