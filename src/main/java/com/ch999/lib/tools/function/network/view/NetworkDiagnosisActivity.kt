/*
 * Routable screen for network diagnosis that shows the diagnosis result fragment under a fixed
 * title. It takes its toolbar and extra-data behaviour from ReportablePage for statistics
 * reporting.
 */
package com.ch999.lib.tools.function.network.view

import androidx.fragment.app.Fragment
import com.ch999.lib.tools.base.fragment.CommonFragmentActivity
import router.PageRoute
import statistics.ReportablePage

@PageRoute("app/native/tools/function/networkDiagnosis")
class NetworkDiagnosisActivity : CommonFragmentActivity(), ReportablePage {

    /**
     * Both supertypes declare this member, so the explicit super<ReportablePage> call selects the
     * reporting version.
     */
    override fun getExtraData(): Any? = super<ReportablePage>.getExtraData()
    override val screenUrl: String = "app/native/tools/function/networkDiagnosis"

    override fun shouldShowToolbar(): Boolean {
        return super<ReportablePage>.shouldShowToolbar()
    }

    override fun initTitle() {
        super.initTitle()
        setPageTitle("网络诊断")
    }

    override fun createFragment(): Fragment {
        return NetworkDiagnosisResultFragment()
    }

}
