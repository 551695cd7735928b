/*
 * Exposes the speed-test node configuration request to the UI layer by delegating straight to the
 * repository, which callers may replace through the constructor.
 */
package com.ch999.lib.tools.function.netspeed.viewmodel

import androidx.lifecycle.ViewModel
import com.ch999.lib.tools.function.netspeed.model.data.NetSpeedConfigData
import com.ch999.lib.tools.function.netspeed.model.repository.NetSpeedRepository

class NetSpeedViewModel(
    private val repository: NetSpeedRepository = NetSpeedRepository()
) : ViewModel() {
    /**
     * Suspending, so it must be called from a coroutine.
     */
    suspend fun getSpeedTestConfig(): Result<List<NetSpeedConfigData>> =
        repository.getSpeedTestConfig()
}
