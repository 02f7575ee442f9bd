/*
 * Holds an image resource id, a content scale that fills width unless set, and an optional
 * modifier transform.
 */
package com.brinovel.chuangying.component

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

data class SimpleImageBean(
    val imgId: Int,
    val contentScale: ContentScale = ContentScale.FillWidth,
    var deco: ((Modifier)->Modifier)?=null
)
