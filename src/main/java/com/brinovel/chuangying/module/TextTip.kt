/*
 * Shows a 12sp tip text in a Column that can fill the width or height, and aligns the text within
 * it.
 */
package com.brinovel.chuangying.module

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * 提示文字：可撑满宽/高，并按给定方式对齐
 */
@Composable
fun TextTip(
    text: String,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    fillWidth: Boolean = false,
    fillHeight: Boolean = false,
    modifier: (Modifier) -> Modifier = { it }
) {
    // Fill modifiers are chained first and the caller's modifier function receives the result, so
    // it can append to or replace them; the default returns it unchanged.
    var mod: Modifier = Modifier
    if (fillWidth) mod = mod.fillMaxWidth()
    if (fillHeight) mod = mod.fillMaxHeight()
    Column(
        modifier = modifier(mod),
        verticalArrangement = Arrangement.aligned(verticalAlignment),
        horizontalAlignment = horizontalAlignment
    ) {
        Text(text = text, color = Color(0xFF221814), fontSize = 12.sp)
    }
}
