package com.brinovel.chuangying.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier

internal object SimpleFormRenderSmsCodeClosure1x2: (Modifier) -> Modifier {
    override fun invoke(mod: Modifier): Modifier {
        return mod.fillMaxWidth()
    }
}
