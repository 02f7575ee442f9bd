/*
 * An identity modifier transform for the send-code inner content that returns the modifier
 * unchanged.
 */
package com.brinovel.chuangying.component

import androidx.compose.ui.Modifier

internal object SimpleFormSendCodeInnerModifier: (Modifier) -> Modifier {
    override fun invoke(mod: Modifier): Modifier {
        return mod
    }
}
