/*
 * Defines the contract an embedding app implements to give these tools a host string, image views,
 * permission requests, dialogs and toasts, and keeps one shared, mutable slot for that
 * implementation.
 */
package com.ch999.lib.tools.base

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.widget.ImageView

object DependencyHolder {

    /**
     * 框架外的依赖注入
     */
    interface ToolsDependency {

        val host:String

        fun createImageView(context: Context):ImageView

        fun requestPermissions(activity: Activity, permissions: Array<out String>, callback: () -> Unit): Boolean

        fun showDialog(
            activity: Activity,
            title: CharSequence?,
            message: CharSequence?,
            cancelText: CharSequence?,
            cancelListener: DialogInterface.OnClickListener?,
            okText: CharSequence?,
            okListener: DialogInterface.OnClickListener?
        )

        fun showToast(context: Context, s: String)
    }

    /**
     * Starts null; ToolsFacade reads it on every call and uses its own default implementation
     * while it is unset.
     */
    var dependency: ToolsDependency? = null
}
