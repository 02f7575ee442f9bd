/*
 * Describes a text input form item keyed by key, with hint and label string resource ids.
 */
package com.brinovel.chuangying.component

import android.content.Context
import androidx.annotation.StringRes

/**
 * Each optional check takes a value, a form item and a Context, and returns a Boolean.
 */
data class SimpleTextInputBean(
    override val type: FormItemType = FormItemType.simpleTextInput,
    override val key: String,
    override val checks: List<((Any?, FormItemBean, Context) -> Boolean)>? = null,
    @StringRes val hintStringId: Int,
    @StringRes val labelId: Int,
):FormItemBean
