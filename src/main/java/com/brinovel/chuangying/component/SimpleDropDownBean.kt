/*
 * A single-level drop-down form field: its storage key, optional validation checks, hint and label
 * string resource ids, and the options offered.
 */
package com.brinovel.chuangying.component

import android.content.Context

data class SimpleDropDownBean (
    override val type: FormItemType = FormItemType.simpleDropDown,
    override val key: String,
    override val checks: List<((Any?, FormItemBean, Context) -> Boolean)>? = null,
    val hintStringId: Int,
    val labelId: Int,
    val dropDownItems: List<DropDownItemBean>
): FormItemBean
