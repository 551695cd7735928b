/*
 * The base screen for tools pages: a view-binding activity whose layout holds a title bar and a
 * fragment container, into which the subclass's fragment is added once.
 */
package com.ch999.lib.tools.base.fragment

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.ch999.lib.tools.base.BaseViewBindingActivity
import com.ch999.lib.tools.function.R
import com.ch999.lib.tools.function.databinding.ActivityCommonFragmentBinding

/**
 * A title bar over one fragment, which the subclass creates.
 */
abstract class CommonFragmentActivity : BaseViewBindingActivity<ActivityCommonFragmentBinding>() {

    /**
     * The binding inflates the layout that holds R.id.fragmentContainer, which onPostCreate relies
     * on.
     */
    override fun inflateBinding(inflater: LayoutInflater) = ActivityCommonFragmentBinding.inflate(inflater)

    override fun onPostCreate() {
        super.onPostCreate()
        // initTitle runs before the fragment is added, so a subclass can set its title first.
        initTitle()
        // After a configuration change the fragment manager has already restored the fragment.
        if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) == null) {
            // commit is asynchronous; the fragment is attached when the main looper next runs its
            // pending transactions.
            supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, createFragment())
                .commit()
        }
    }

    /**
     * A hook that does nothing by default; subclasses override it to set the title, for example
     * through setPageTitle.
     */
    protected open fun initTitle() {}

    fun setPageTitle(title: CharSequence?) {
        setTitle(title)
    }

    /**
     * This is called only when the container is empty, so it is not called again after a
     * configuration change.
     */
    abstract fun createFragment(): Fragment
}
