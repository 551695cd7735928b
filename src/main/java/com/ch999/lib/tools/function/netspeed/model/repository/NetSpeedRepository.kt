/*
 * Fetches the first page of speed-test node configurations over HTTP and returns them wrapped in a
 * Result.
 */
package com.ch999.lib.tools.function.netspeed.model.repository

import com.ch999.lib.tools.function.netspeed.model.data.NetSpeedConfigData
import com.google.gson.reflect.TypeToken
import http.RequestFactory

class NetSpeedRepository {


    /**
     * Subclassing TypeToken keeps the generic list element type available at runtime for parsing.
     */
    private class SpeedConfigListType : TypeToken<List<NetSpeedConfigData>>()

    suspend fun getSpeedTestConfig(): Result<List<NetSpeedConfigData>> =
        RequestFactory.create<List<NetSpeedConfigData>>(SpeedConfigListType().type, "https://nodes.speedtest.cn")
            .addParam("page", 1)
            .execute()

}
