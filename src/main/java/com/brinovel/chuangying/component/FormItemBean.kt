/*
 * Describes a form entry by type and key, with optional checks taking the value, the item and a
 * Context.
 */
package com.brinovel.chuangying.component

import android.content.Context

interface FormItemBean {
    val type: FormItemType
    val key: String
    val checks: List<(Any?, FormItemBean, Context) -> Boolean>?
}
