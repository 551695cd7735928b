package statistics

/**
 * IMMEDIATE sends after each report; INTERVAL sends what is stored every reportInterval ms.
 */
enum class ReportPolicy { IMMEDIATE, INTERVAL }
