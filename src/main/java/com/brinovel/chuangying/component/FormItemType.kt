/*
 * Lists the five kinds of form entry that a FormItemBean's type can name.
 */
package com.brinovel.chuangying.component

enum class FormItemType {
    simpleTextInput,
    simpleDropDown,
    cascadeDropDown,
    smsCode,
    simpleFormText
}
