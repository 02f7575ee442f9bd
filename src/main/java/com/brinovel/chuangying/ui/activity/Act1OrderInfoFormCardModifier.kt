/*
 * Supplies the order form card's Modifier transform, which clips to 20 dp rounded corners before
 * painting the white background, so the fill is rounded too.
 */
package com.brinovel.chuangying.ui.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object Act1OrderInfoFormCardModifier : (Modifier) -> Modifier {
    override fun invoke(mod: Modifier): Modifier = mod.clip(RoundedCornerShape(20.dp)).background(Color.White)
}
