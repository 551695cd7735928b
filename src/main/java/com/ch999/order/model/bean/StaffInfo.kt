/*
 * One staff member's display data; the first three fields have no defaults.
 */
package com.ch999.order.model.bean

data class StaffInfo(
    val staffHeadImg: String,
    val jobName: String,
    val staffName: String,
    val areaName: String = "",
    val score: Float = 0f
)
