package com.brinovel.chuangying.ui.activity

/**
 封装颜色和字符串资源值的类.
 Class that encapsulates color and string resource values.

 @property [stringId] 字符串资源id.
 String resource id.
 @property [color] 颜色值.
 Color value.

 */
internal data class ColorText(
    val stringId: Int,
    val color: Long,
)
