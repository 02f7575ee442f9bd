/*
 * Form item for a cascading dropdown. Its options are grouped by string key in dropDownItems,
 * parentKey names a related field, and optional checks validate values.
 */
package com.brinovel.chuangying.component

import android.content.Context

data class CascadeDropDownBean(
    override val type: FormItemType = FormItemType.cascadeDropDown,
    override val key: String,
    val parentKey: String,
    val hintStringId: Int,
    val labelId: Int,
    val dropDownItems: Map<String, List<DropDownItemBean>>,
    override val checks: List<((Any?, FormItemBean, Context) -> Boolean)>? = null
): FormItemBean
