/*
 * A modifier transform for the send-code container that stretches it to the full available width.
 */
package com.brinovel.chuangying.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier

internal object SimpleFormSendCodeBoxModifier: (Modifier) -> Modifier {
    override fun invoke(mod: Modifier): Modifier {
        return mod.fillMaxWidth()
    }
}
