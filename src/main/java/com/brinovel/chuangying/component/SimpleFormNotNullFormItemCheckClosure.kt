/*
 * A required-field check for form items that fails on a null value or an empty string and shows a
 * toast naming the field to fill in.
 */
package com.brinovel.chuangying.component

import android.content.Context
import android.text.TextUtils

import com.brinovel.chuangying.utils.showToast

internal object SimpleFormNotNullFormItemCheckClosure: (Any?, FormItemBean, Context) -> Boolean {
    override fun invoke(value: Any?, item: FormItemBean, context: Context): Boolean {
        val ok = (value != null) && !(value is String && TextUtils.isEmpty(value))
        if (!ok) {
            // Only text-input and simple drop-down items supply a label here; any other item type
            // gives an empty field name.
            val fieldName = when (item) {
                is SimpleTextInputBean -> context.getString(item.labelId)
                is SimpleDropDownBean -> context.getString(item.labelId)
                else -> ""
            }
            showToast(context, "请填写$fieldName")
        }
        return ok
    }
}
