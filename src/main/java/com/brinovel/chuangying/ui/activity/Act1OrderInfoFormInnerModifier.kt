/*
 * Returns the given modifier unchanged, adding no layout or styling.
 */
package com.brinovel.chuangying.ui.activity

import androidx.compose.ui.Modifier

internal object Act1OrderInfoFormInnerModifier : (Modifier) -> Modifier {
    override fun invoke(mod: Modifier): Modifier = mod
}
