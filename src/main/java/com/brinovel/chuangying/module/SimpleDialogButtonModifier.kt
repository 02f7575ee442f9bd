/*
 * Returns a function that turns any given Modifier into a dialog button with a fixed background
 * color. A click calls setOpenPopup(false) and then runs the caller's click action.
 */
package com.brinovel.chuangying.module

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

internal fun SimpleDialogButtonModifier(
    setOpenPopup: (Boolean) -> Unit,
    click: () -> Unit
): (Modifier) -> Modifier {
    return { mod ->
        mod.background(Color(0xFFD7A767))
            .clickable {
                // Close the dialog before running the button action
                setOpenPopup(false)

                click()
            }
    }
}
