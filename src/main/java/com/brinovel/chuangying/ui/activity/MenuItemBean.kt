/*
 * Immutable pair of a string id and an item id, compared by value.
 */
package com.brinovel.chuangying.ui.activity

internal data class MenuItemBean (
    val stringId: Int,
    val itemId: Int
)
