/*
 * Marks an activity for page-view reports, with optional extra data and a toolbar flag.
 */
package statistics

/**
 * A screen whose views are reported under [screenUrl].
 */
interface ReportablePage {

    val screenUrl: String

    fun getExtraData(): Any? = null

    fun shouldShowToolbar(): Boolean = true
}
