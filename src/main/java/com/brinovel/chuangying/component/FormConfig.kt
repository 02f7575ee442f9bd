/*
 * Groups form sizing settings; inputFontSize may be null and labelSpace defaults to 10.
 */
package com.brinovel.chuangying.component

data class FormConfig(
    val lineHeight: Double,
    val labelWidth: Int,
    val labelFontSize: Double,
    val inputFontSize: Double?,
    val labelSpace: Int = 10
)
