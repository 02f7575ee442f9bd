/*
 * Turns a Modifier into a rounded button with an opaque fill. A click calls setOpenPopup(true) to
 * open the popup.
 */
package com.brinovel.chuangying.ui.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class Act1BeautyUploadButtonModifier(private val setOpenPopup: (Boolean) -> Unit) :
    (Modifier) -> Modifier {
    override fun invoke(mod: Modifier): Modifier {
        return mod.clip(RoundedCornerShape(25.dp))
            .background(Color(0xFFD7A767))
            .clickable {
                setOpenPopup(true)
            }
    }
}
