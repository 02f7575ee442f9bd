/*
 * Pairs a value string with a text string for one drop-down choice.
 */
package com.brinovel.chuangying.component

data class DropDownItemBean(
    val value: String,
    val text: String
)
