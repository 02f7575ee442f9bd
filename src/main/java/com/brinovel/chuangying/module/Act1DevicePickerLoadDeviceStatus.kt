/*
 * Fetches the user's device list on the IO dispatcher and passes a map from device type to status
 * to the given setter.
 */
package com.brinovel.chuangying.module

import android.util.Log
import com.brinovel.chuangying.api.KAPIService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class Act1DevicePickerLoadDeviceStatus(
    private val setUserDvcMap: (dvcMap: HashMap<Int, Int>) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Any exception is logged and turned into null, so a failed fetch never calls the setter.
        val userDvcList = withContext(Dispatchers.IO) {
            try {
                val res = KAPIService.instance.userDvcList()
                return@withContext res.list
            } catch (e: Exception) {
                Log.e("userDvcList", e.stackTraceToString())
                return@withContext null
            }
        }
        if (userDvcList != null) {
            val dvcMap: HashMap<Int, Int> =
                HashMap()
            for (userDvc in userDvcList) {
                // A missing type or status becomes 0, and a repeated type overwrites the earlier
                // one: two type-2 entries with statuses 3 then 4 map 2 to 4.
                val dvcType = userDvc.dvcType?.toInt() ?: 0
                val status = userDvc.status?.toInt() ?: 0
                dvcMap[dvcType] = status
            }
            // Runs in the caller's context after withContext returns, not on the IO dispatcher.
            setUserDvcMap(dvcMap)
        }
    }
}
