/*
 * Evaluation id and its staff list, empty by default.
 */
package com.ch999.order.model.bean

data class StaffDetailBean(val evaluateId: String = "", val staffList: List<StaffInfo> = emptyList())
