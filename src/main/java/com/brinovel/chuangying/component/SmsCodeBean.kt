/*
 * Form item describing an SMS code field; only key is required, while type, checks, hint and label
 * default to smsCode, null and fixed string resources.
 */
package com.brinovel.chuangying.component

import android.content.Context
import androidx.annotation.StringRes
import com.brinovel.chuangying.R

data class SmsCodeBean(
    override val type: FormItemType = FormItemType.smsCode,
    override val key: String,
    override val checks: List<((Any?, FormItemBean, Context) -> Boolean)>? = null,
    @StringRes val hintStringId: Int = R.string.text_code_hint,
    @StringRes val labelId: Int = R.string.text_sp3_personal_info_lb4,
):FormItemBean
