package com.ch999.lib.tools.function.netspeed.model.data

/**
 * One speed-test node as the node list serves it.
 */
data class NetSpeedConfigData(val id: Int = 0, val name: String = "", val host: String = "")
