package com.brinovel.chuangying.ui.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Stateless object that gives a Modifier the same 25dp rounded clip as the upload button, with a
 * light opaque fill and no click handling.
 */
internal object Act1BeautyUploadCancelModifier :
    (Modifier) -> Modifier {
    override fun invoke(mod: Modifier): Modifier {
        return mod.clip(RoundedCornerShape(25.dp))
            .background(Color(0xFFEFEFEF))
    }
}
