/*
 * Styles the upload badge as a pill: clipping to 20dp rounded corners before the background keeps
 * the gold fill inside the rounded outline.
 */
package com.brinovel.chuangying.module

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object Act1HomeModuleUploadBadgeModifier :
    (Modifier) -> Modifier {
    override fun invoke(mod: Modifier): Modifier =
        mod.clip(RoundedCornerShape(20.dp)).background(Color(0xFFD7A767))
}
