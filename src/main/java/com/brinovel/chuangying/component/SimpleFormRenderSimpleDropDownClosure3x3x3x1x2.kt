package com.brinovel.chuangying.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal class SimpleFormRenderSimpleDropDownClosure3x3x3x1x2(
    private val option: DropDownItemBean,
    private val config: FormConfig
): @Composable() RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(
            text = option.text,
            fontSize = config.inputFontSize?.sp ?: 14.sp
        )
    }
}
