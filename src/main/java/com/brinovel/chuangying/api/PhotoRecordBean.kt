/*
 * Holds one photo record from the latest-record endpoint; photoDay and createTime are parsed from
 * ISO strings by the KAPIService adapters.
 */
package com.brinovel.chuangying.api

import java.time.LocalDate
import java.time.LocalDateTime

data class PhotoRecordBean(
    val id: Int? = null,
    val userId: Int? = null,
    val dvcType: Short? = null,
    val userComment: String? = null,

    var maxDurationM: Int? = null,
    var durationDays: Int? = null,
    val photoDay: LocalDate? = null,
    var isTodayUploaded: Boolean = false,
    val createTime: LocalDateTime? = null
)
