/*
 * Click handler that opens the beauty upload screen for one device, passing its type and the
 * record's maximum duration.
 */
package com.brinovel.chuangying.module

import com.brinovel.chuangying.api.PhotoRecordBean
import com.brinovel.chuangying.api.UserDvcBean
import com.brinovel.chuangying.ui.activity.Act1BeautyUploadActivity
import java.util.concurrent.atomic.AtomicReference

internal class Act1HomeModuleUploadPhotoClick(
    private val module: Act1HomeModule,
    private val bean: UserDvcBean,
    private val record: AtomicReference<PhotoRecordBean?>
) :
    () -> Unit {
    override fun invoke() {
        // A missing type or duration falls back to 0.
        Act1BeautyUploadActivity.start(module.context, bean.dvcType ?: 0, record.get()!!.maxDurationM ?: 0)
    }
}
