/*
 * A modifier transform that sizes the SMS code input field to 70 percent of the available width.
 */
package com.brinovel.chuangying.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier

internal object SimpleFormSmsCodeFieldModifier: (Modifier) -> Modifier {
    override fun invoke(mod: Modifier): Modifier {
        return mod.fillMaxWidth(0.7f)
    }
}
