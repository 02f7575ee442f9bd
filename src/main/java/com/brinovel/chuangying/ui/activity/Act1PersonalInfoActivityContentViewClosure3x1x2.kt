package com.brinovel.chuangying.ui.activity

import androidx.compose.ui.Modifier

internal object Act1PersonalInfoActivityContentViewClosure3x1x2 : (Modifier) -> Modifier {
    override fun invoke(mod: Modifier): Modifier = mod
}
