/*
 * Builds the row content for a simple drop-down option, showing its text at the configured input
 * font size, or 14 sp when that is null.
 */
package com.brinovel.chuangying.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal fun SimpleFormDropDownOptionText(
    option: DropDownItemBean,
    config: FormConfig
): @Composable() RowScope.() -> Unit {
    return {
        Text(
            text = option.text,
            fontSize = config.inputFontSize?.sp ?: 14.sp
        )
    }
}
