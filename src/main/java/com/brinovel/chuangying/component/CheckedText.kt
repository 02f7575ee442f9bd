/*
 * Draws a row holding a small circular toggle followed by text pieces. The caller owns the checked
 * state and gets the flipped value through setChecked when the circle is tapped.
 */
package com.brinovel.chuangying.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun CheckedText(
    checked: Boolean,
    setChecked: (Boolean) -> Unit,
    strings: List<SimpleTextBean>,
    deco: (Modifier.() -> Modifier)? = null,
    checkBoxSize: Dp = 15.dp,
) {
    // deco is applied to a bare Modifier and its result becomes the row's modifier; a null deco
    // leaves the row with a plain Modifier.
    Row(
        deco?.invoke(Modifier) ?: Modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // A gray fill, then 1dp padding, then a white fill leave a 1dp gray ring around a white
        // disc (15dp outer gives a 13dp white centre). Only this circle is clickable; the texts
        // are not.
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .size(checkBoxSize)
                .background(Color.Gray)
                .padding(1.dp)
                .clip(CircleShape)
                .background(Color.White)
                .clickable {
                    // The circle keeps no state of its own, so the tick changes only when the
                    // caller passes back the new checked value.
                    setChecked(!checked)
                },
            contentAlignment = Alignment.Center
        ) {
            if (checked) {
                Icon(Icons.Default.Check, "")
            }
        }
        // Texts follow the circle in list order; an empty list leaves just the circle.
        for (bean in strings) {
            SimpleText(bean)
        }
    }
}
