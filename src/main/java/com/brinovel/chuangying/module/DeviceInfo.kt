/*
 * Plain data holder of three integers: a type, a string id and an image id.
 */
package com.brinovel.chuangying.module

data class DeviceInfo(
    val type:Int,
    val stringId:Int,
    val imageId:Int
)
