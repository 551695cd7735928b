/*
 * Routes every tool call to the implementation stored in DependencyHolder, or to a built-in
 * fallback created lazily when none is set. The holder is read again on each access, so assigning
 * or clearing it takes effect on the next call. showDialog wraps the caller's plain callback in a
 * click listener that calls dismissDialog on the dialog before running the callback. showToast
 * ignores calls whose context or text is null.
 */
package com.ch999.lib.tools.base

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.view.Gravity
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import com.ch999.lib.common.extension.dismissDialog

/**
 * 工具类的Facade门面类
 */
object ToolsFacade {

    /**
     * Uses a getter rather than a stored value, so a dependency assigned after startup replaces
     * the default on the next access.
     */
    private val dependency: DependencyHolder.ToolsDependency
        get() = DependencyHolder.dependency ?: defaultDependency

    val host: String
        get() = dependency.host

    fun createImageView(context: Context):ImageView{
        return dependency.createImageView(context)
    }

    /**
     * 申请权限
     */
    fun requestPermissions(activity: Activity, permissions: Array<out String>, callback: () -> Unit): Boolean {
        return dependency.requestPermissions(activity, permissions, callback)
    }

    fun showDialog(
        activity: Activity,
        title: CharSequence? = null,
        message: CharSequence? = null,
        cancelText: CharSequence? = "取消",
        okText: CharSequence? = "确定",
        okListener: (() -> Unit)? = null) {

        // The cancel button always receives a null listener, so callers cannot attach a cancel
        // action through this method; only the OK button runs caller code.
        dependency.showDialog(
            activity,
            title,
            message,
            cancelText,
            null,
            okText,
            DialogInterface.OnClickListener { dialog, which -> onDialogClick(okListener, dialog, which) }
        )
    }

    /**
     * Used for the OK button: calls dismissDialog on the dialog first, then invokes the optional
     * listener; the which argument is not consulted.
     */
    private fun onDialogClick(listener: (() -> Unit)?, dialog: DialogInterface, which: Int) {
        dialog.dismissDialog()
        listener?.invoke()
    }

    fun showToast(context: Context?, s: String?) {
        if (context == null) {
            return
        }

        if (s == null) {
            return
        }

        dependency.showToast(context, s)
    }

    private val defaultDependency: DefaultDependency by lazy {
        DefaultDependency()
    }

    private class DefaultDependency : DependencyHolder.ToolsDependency {

        private val hostUrl  = "https://m.mall.example"

        override val host: String
            get() = hostUrl

        override fun requestPermissions(
            activity: Activity,
            permissions: Array<out String>,
            callback: () -> Unit): Boolean {
            // Always returns false without touching the activity or invoking callback.
            return false
        }

        override fun showDialog(activity: Activity,
            title: CharSequence?,
            message: CharSequence?,
            cancelText: CharSequence?,
            cancelListener: DialogInterface.OnClickListener?,
            okText: CharSequence?,
            okListener: DialogInterface.OnClickListener?
        ) {

            AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(cancelText, cancelListener)
                .setPositiveButton(okText, okListener)
                .show()
        }

        override fun showToast(context: Context, s: String) {
            val toast = Toast.makeText(context, s, Toast.LENGTH_SHORT)
            // Centred gravity is applied only when the target SDK is Q (29) or lower; for apps
            // targeting R or higher, Android ignores setGravity on text toasts.
            if (context.applicationInfo.targetSdkVersion <= Build.VERSION_CODES.Q) {
                toast.setGravity(Gravity.CENTER, 0, 0)
            }
            toast.show()
        }

        override fun createImageView(context: Context): ImageView {
            return AppCompatImageView(context)
        }
    }
}
