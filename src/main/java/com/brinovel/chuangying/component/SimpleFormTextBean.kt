/*
 * Describes a form entry that shows a label from a string resource id, with its form type
 * defaulting to simpleFormText.
 */
package com.brinovel.chuangying.component

import android.content.Context

data class SimpleFormTextBean(
    override val type: FormItemType = FormItemType.simpleFormText,
    override val key: String,
    override val checks: List<((Any?, FormItemBean, Context) -> Boolean)>? = null,
    val labelId: Int,
):FormItemBean
