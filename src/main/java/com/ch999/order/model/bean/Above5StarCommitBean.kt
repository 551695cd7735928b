/*
 * An evaluation id, staff id and text, all with defaults.
 */
package com.ch999.order.model.bean

data class Above5StarCommitBean(val evaluateId: String = "", val staffId: Int = 0, val content: String = "")
