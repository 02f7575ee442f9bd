/*
 * Adds a clickable effect with an empty handler, so taps trigger no action.
 */
package com.brinovel.chuangying.ui.activity

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

internal object Act1PersonalInfoPrivacyLinkModifier : (Modifier) -> Modifier {
    override fun invoke(mod: Modifier): Modifier = mod.clickable { }
}
