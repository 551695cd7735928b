/*
 * findReport always returns null, and isReportable always returns false.
 */
package statistics

fun findReport(report: Report): Any? {
    return null
}

fun isReportable(report: Report): Boolean {
    return false
}
