/*
 * Takes one report for delivery.
 */
package statistics

interface Reporter {

    fun report(report: Report)
}
