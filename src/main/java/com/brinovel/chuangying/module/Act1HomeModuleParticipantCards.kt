/*
 * Builds one fixed-size card per device in a lazy list, pairing each device with the photo record
 * of the same type and handing both to the card content.
 */
package com.brinovel.chuangying.module

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brinovel.chuangying.api.PhotoRecordBean
import com.brinovel.chuangying.api.UserDvcBean
import java.util.concurrent.atomic.AtomicReference

internal class Act1HomeModuleParticipantCards(
    private val dvcInfos: List<UserDvcBean>,
    private val photoRecords: List<PhotoRecordBean>,
    private val module: Act1HomeModule
) :
    (LazyListScope) -> Unit {
    override fun invoke(it: LazyListScope) {
        it.items(dvcInfos) { item ->
            // Find the photo record of the same device type, or fall back to an empty record
            val record = AtomicReference<PhotoRecordBean?>()
            // A linear scan keeps the first match; types are compared after toInt, so a device and
            // a record that both have a null type also match.
            for (photoRecord in photoRecords) {
                if (photoRecord.dvcType?.toInt() == item.dvcType?.toInt()) {
                    record.set(photoRecord)
                    break
                }
            }
            // With no match, a default record is built from the device type, so later code that
            // reads record.get()!! always finds a value.
            record.set(
                record.get() ?: PhotoRecordBean(null, null, item.dvcType, null, 0, 0, null, false)
            )
            Card(
                modifier = Modifier
                    .padding(16.5.dp, 15.dp, 10.dp, 20.dp)
                    .height(140.dp)
                    .width(338.dp),
                elevation = 10.dp,
                content = { Act1HomeModuleParticipantCardContent(record, module, item)() }
            )
        }
    }
}
