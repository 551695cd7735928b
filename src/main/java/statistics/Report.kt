/*
 * One named event with its parameters.
 */
package statistics

data class Report(val name: String, val params: Map<String, Any?> = emptyMap())
