/*
 * Base activity offering toast, loading-dialog and error helpers to subclasses. Every error and
 * message method ends in ToolsFacade.showToast. loadWithLoading runs a suspend block in
 * lifecycleScope between showLoading and hideLoading, and handleResult reports a failed Result as
 * a toast.
 */
package com.ch999.lib.tools.base

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import loading.LoadingDialogHelper

abstract class BaseUtilActivity : AppCompatActivity() {
    /**
     * Lazy, so the helper is only created by the first showLoading or hideLoading call.
     */
    private val loadingDialogHelper by lazy { LoadingDialogHelper(this) }

    protected val activity: BaseUtilActivity
        get() = this

    protected val context: Context
        get() = this

    fun showToast(msg: String?) {
        ToolsFacade.showToast(this, msg)
    }

    fun showLoading() {
        loadingDialogHelper.show()
    }

    fun hideLoading() {
        loadingDialogHelper.dismiss()
    }

    fun showError(msg: String?) {
        showToast(msg)
    }

    fun showThrowableError(e: Throwable) {
        showErrorMessage(e.localizedMessage)
    }

    fun showMessage(msg: String?) {
        showToast(msg)
    }

    fun showErrorMessage(msg: String?) {
        showError(msg)
    }

    fun loadWithLoading(
        keepLoading: Boolean = false,
        load: suspend CoroutineScope.() -> Unit
    ): Job {
        // The job is cancelled with the activity's lifecycle; with keepLoading true the caller
        // must call hideLoading itself.
        return lifecycleScope.launch {
            showLoading()
            load()
            if (!keepLoading) {
                hideLoading()
            }
        }
    }

    /**
     * Returns the same Result so calls can chain; a success passes through with no toast.
     */
    fun <T> Result<T>.handleResult(): Result<T> {
        exceptionOrNull()?.let { showThrowableError(it) }
        return this
    }
}
