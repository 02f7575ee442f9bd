/*
 * Gives the same padding as Act1OrderInfoStep1DefaultImageModifier: 12 dp below and zero on the
 * other sides, chained onto the incoming Modifier.
 */
package com.brinovel.chuangying.ui.activity

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object Act1OrderInfoStep1SelectedImageModifier : Function1<Modifier, Modifier> {
  override fun invoke(mod: Modifier): Modifier {
    return mod.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 12.dp)
  }
}
