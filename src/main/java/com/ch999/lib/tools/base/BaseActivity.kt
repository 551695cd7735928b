/*
 * Base activity that pins the font scale to 1 whenever resources are read. On creation it either
 * shows an agreement dialog or, when AuthGate does not allow, starts AuthGate's redirect intent
 * and finishes. Setting a content view also sets up a transparent status bar through ImmersionBar
 * on the fake_status_bar view, with dark icons unless dark mode is on.
 */
package com.ch999.lib.tools.base

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.ch999.lib.tools.R
import com.ch999.lib.tools.utils.AuthGate
import com.ch999.lib.tools.utils.ImmersionUtils
import com.gyf.immersionbar.ImmersionBar

import dialog.AgreementDialog

open class BaseActivity: AppCompatActivity() {

    /**
     * 向系统默认缩放比例看齐
     */
    override fun getResources(): Resources? {
        val originResources = super.getResources()
        // Runs only when fontScale is not 1. The copy sets fontScale to 1, so later calls skip the
        // update. Every other field keeps its current value.
        if (originResources.configuration.fontScale != 1f) {
            val configuration = Configuration(originResources.configuration)
            configuration.fontScale = 1f
            originResources.updateConfiguration(configuration, originResources.displayMetrics)
        }
        return originResources
    }

    /**
     * Built on first use, so the dialog is only constructed when the allowed branch runs.
     */
    private val agreementDialog: AgreementDialog by lazy {
        AgreementDialog(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AuthGate.isAllowed()) {
            agreementDialog.show()
        } else {
            startActivity(AuthGate.redirectIntent())
            // Finishing after the redirect means Back does not return to this screen.
            finish()
        }
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        // Runs after super so that fake_status_bar in the new layout can be found; only the View
        // overload is overridden here.
        ImmersionBar.with(this)
            .statusBarView(R.id.fake_status_bar)
            .statusBarColor(android.R.color.transparent)
            .statusBarDarkFont(!ImmersionUtils.isDarkMode(this))
            .init()

    }

}
