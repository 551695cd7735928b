/*
 * Base for helpers that observe the lifecycle of the owner passed in.
 */
package com.ch999.lib.tools.base.helper

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Follows its owner's lifecycle from construction until the owner is destroyed.
 */
abstract class BaseLifecycleHelper(lifecycleOwner: LifecycleOwner) : DefaultLifecycleObserver {

    init {
        // An owner that is already started makes addObserver deliver the catch-up events right
        // here, during the base constructor, before any subclass property is set.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // This unregisters on destroy, so the owner no longer holds a reference to the helper.
        owner.lifecycle.removeObserver(this)
    }
}
