/*
 * Exposes a fixed Compose modifier chain as a function applied to any caller's Modifier.
 */
package com.brinovel.chuangying.ui.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Rounded chip with a 1dp coloured border and a white fill.
 */
internal object Act1CalendarDeviceSelectModifier : (Modifier) -> Modifier {
    /**
     * The outer colour fills 76×19 dp, padding(1.dp) insets to 74×17 dp, and the second clip and
     * white fill cover only that, leaving a 1 dp ring; moving padding before the first background
     * would lose it.
     */
    override fun invoke(mod: Modifier): Modifier =
        mod
            .width(76.dp)
            .height(19.dp)
            .clip(RoundedCornerShape(15.dp))
            .background(Color(0xFFD7A767))
            .padding(1.dp)
            .clip(RoundedCornerShape(15.dp))
            .background(Color.White)
}
