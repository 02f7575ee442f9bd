/*
 * Returns composable BoxScope content that shows the given title in dark text at 19sp, the same
 * size as the button label.
 */
package com.brinovel.chuangying.module

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

internal fun SimpleDialogTitle(title: String): @Composable BoxScope.() -> Unit {
    return {
        Text(
            text = title,
            color = Color(0xFF221814),
            fontSize = 19.sp
        )
    }
}
