package com.brinovel.chuangying.component

import androidx.compose.ui.Modifier

internal object SimpleFormRenderSmsCodeClosure1x3x2: (Modifier) -> Modifier {
    override fun invoke(mod: Modifier): Modifier {
        return mod
    }
}
