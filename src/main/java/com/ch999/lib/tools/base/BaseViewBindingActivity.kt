/*
 * Builds each screen from a subclass's ViewBinding and wires a shared title bar. onCreate inflates
 * and sets the binding, then copies the title into tvTitle. If the layout has the fake status bar
 * view, it applies ImmersionBar to it. It then calls initTitleBar and finally onPostCreate, so
 * that hook can rely on the binding and title bar being ready. setTitle and activityTitle keep the
 * stored title and the tvTitle text in step.
 */
package com.ch999.lib.tools.base

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding

import com.ch999.lib.tools.function.R
import com.gyf.immersionbar.ImmersionBar

/**
 * ViewBinding activity base.
 *
 * Uses [BaseUtilActivity] for loading/toast helpers and inflates [binding].
 */
abstract class BaseViewBindingActivity<VB : ViewBinding> : BaseUtilActivity() {

    /**
     * Inflate the view binding for this screen.
     */
    abstract fun inflateBinding(inflater: LayoutInflater): VB

    /**
     * Assigned in onCreate before setContentView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: VB

    open var activityTitle: CharSequence? = null
        set(value) {
            field = value
            value?.let {
                findViewById<TextView>(R.id.tvTitle)?.text = it
            }
        }

    protected open fun onPostCreate() {}

    protected open val fakeStatusBar: Int = R.id.fakeStatusBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(layoutInflater)
        setContentView(binding.root)
        // A title set before the layout existed, such as the manifest label, is pushed to tvTitle
        // now that it can be found.
        title?.let { activityTitle = it }
        findViewById<View>(fakeStatusBar)?.let { statusView ->
            ImmersionBar.with(this)
                .statusBarView(statusView.id)
                .statusBarColor(com.ch999.oa.base.resource.R.color.color_transparent)
                .statusBarDarkFont(!isDarkMode())
                .init()
        }
        initTitleBar()
        onPostCreate()
    }

    @CallSuper
    protected open fun initTitleBar() {
        findViewById<View>(R.id.ivBack)?.setOnClickListener { onBackPressed() }
        // In night mode the title background drops to 10% opacity.
        findViewById<View>(R.id.viewTitleBg)?.alpha = if (isDarkMode()) 0.1f else 1f

    }

    fun isDarkMode(): Boolean {
        // Masking keeps only the night bits of uiMode, so other mode flags do not affect the
        // comparison.
        val flag = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return flag == Configuration.UI_MODE_NIGHT_YES
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        activityTitle = title
    }
}
