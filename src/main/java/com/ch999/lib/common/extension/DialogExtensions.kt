/*
 * Exposes dismiss under another name on any dialog interface.
 */
package com.ch999.lib.common.extension

import android.content.DialogInterface

fun DialogInterface.dismissDialog() {
    dismiss()
}
