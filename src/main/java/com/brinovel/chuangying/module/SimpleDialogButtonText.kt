/*
 * Returns composable content for a button's BoxScope slot that shows the given label in white text
 * at 19sp.
 */
package com.brinovel.chuangying.module

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

internal fun SimpleDialogButtonText(btn: String): @Composable BoxScope.() -> Unit {
    return {
        Text(
            text = btn,
            color = Color.White,
            fontSize = 19.sp
        )
    }
}
