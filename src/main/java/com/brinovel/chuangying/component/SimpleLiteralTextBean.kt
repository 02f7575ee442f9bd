/*
 * Describes text given directly as a string, with size and colour, a weight that is normal unless
 * set, and an optional modifier transform.
 */
package com.brinovel.chuangying.component

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

data class SimpleLiteralTextBean(
    val txt: String,
    val fontSize: TextUnit,
    val fontWeight: FontWeight = FontWeight.Normal,
    val color: Color,
    var deco: ((Modifier)->Modifier)?=null
)
