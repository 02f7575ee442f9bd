/*
 * Describes a user device, returned by the device list call and sent as the body when adding one;
 * orderTime travels as an ISO string.
 */
package com.brinovel.chuangying.api

import java.time.LocalDateTime

data class UserDvcBean(
    val id: Int? = null,
    val userId: Int? = null,
    val dvcType: Short? = null,
    val status: Short? = null,
    val name: String? = null,
    val idCard: String? = null,
    val phoneNum: String? = null,
    val platformId: String? = null,
    val shopNo: String? = null,
    val skuNo: String? = null,
    val orderTime: LocalDateTime? = null
)
