/*
 * Generic reply envelope holding a status, a message, and either a list or a single object.
 */
package com.brinovel.chuangying.api

data class KAPIResponse<T>(
    val status: Int = -1,
    val message: String?,
    val list: List<T>?,
    val obj: T?
) {
}
