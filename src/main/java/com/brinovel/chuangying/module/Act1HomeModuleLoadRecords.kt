/*
 * Fetches the latest photo records and the user's device list in parallel on the IO dispatcher. It
 * then adjusts each record's today and streak fields against the current date and passes the
 * results to the constructor callbacks. Because the class is a suspend function type, an instance
 * is simply called with a scope, which the body does not use. A failed response is only logged and
 * an empty one is skipped, so the matching callbacks are not called.
 */
package com.brinovel.chuangying.module

import android.util.Log
import com.brinovel.chuangying.api.KAPIService
import com.brinovel.chuangying.api.PhotoRecordBean
import com.brinovel.chuangying.api.UserDvcBean
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class Act1HomeModuleLoadRecords(
    private val setPhotoRecordList : (List<PhotoRecordBean>)-> Unit,
    private val setIsParticipant : (Boolean) -> Unit,
    private val setDvcInfoList : (List<UserDvcBean>) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope : CoroutineScope) {
        // The async children write these; withContext returns only after both finish, so the reads
        // below see their results, or null on failure.
        var photoList : List<PhotoRecordBean>? = null

        var dvcList : List<UserDvcBean>? = null

        // Both requests run in parallel; withContext waits for them to finish
        withContext(Dispatchers.IO){
            async {
                try {
                    val response = KAPIService.instance.getLastPhotoRecord()

                    photoList = response.list
                }catch (e : Exception){
                    Log.e("act1homemodule", "${e.message}${e.stackTrace}");
                }
            }

            async {
                try {
                    val response = KAPIService.instance.userDvcList()

                    dvcList  = response.list
                }catch (e : Exception){
                    Log.e("act1homemodule", "${e.message}${e.stackTrace}");
                }

            }
        }



        photoList?.let {
            if (it.isNotEmpty()){
                val now = LocalDate.now()

                for (i in it){

                    if (i.photoDay == null){
                        continue
                    }
                    // Today's duration only counts when the photo is from today
                    if (i.photoDay == now){
                        i.isTodayUploaded = true
                    }else{
                        // For example, a photo from yesterday zeroes maxDurationM but keeps
                        // durationDays, while one from two days ago zeroes both.
                        i.maxDurationM = 0
                    }
                    // The streak is broken when the last photo is older than yesterday
                    if (i.photoDay < now.minusDays(1)){
                        i.durationDays = 0
                    }
                }

                setPhotoRecordList(it)
            }
        }

        // setIsParticipant is only ever given true, so an empty or failed device list never calls
        // it.
        dvcList?.let {
            if (it.isNotEmpty()){
                setIsParticipant(true)

                setDvcInfoList(it)
            }
        }
    }
}
