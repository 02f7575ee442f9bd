/*
 * Returns badge content that shows whether today's photo was uploaded, reading the shared record
 * at composition time.
 */
package com.brinovel.chuangying.module

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.brinovel.chuangying.api.PhotoRecordBean
import java.util.concurrent.atomic.AtomicReference

internal fun Act1HomeModuleUploadBadgeText(
    record: AtomicReference<PhotoRecordBean?>
) :
    @Composable BoxScope.() -> Unit {
    return {
        // Throws if the record is empty; the participant cards always set it before building the
        // content.
        val statusText = if (record.get()!!.isTodayUploaded) "今日已上传" else "今日未上传"
        Text(
            text = statusText,
            color = Color.White,
            fontSize = 10.42.sp
        )
    }
}
