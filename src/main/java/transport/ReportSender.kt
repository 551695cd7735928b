/*
 * Delivers a serialized batch of reports.
 */
package transport

interface ReportSender {

    /**
     * True only when the data was delivered.
     */
    fun send(data: String): Boolean
}
