/*
 * The same half-dp bottom line as the item underline, kept as its own object for title rows.
 */
package com.brinovel.chuangying.ui.activity

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

// Draws a thin light gray line along the bottom edge.
internal object AfterServiceMenuTitleUnderline : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        drawScope.apply {
            // Multiplying by density gives pixels, so at density 3 the stroke is 1.5 px.
            val strokeWith = 0.5.dp.value * density
            // The line is centred on y, so lifting it half a stroke keeps the whole stroke inside
            // the drawn height.
            val y = size.height - strokeWith / 2

            drawLine(
                color = Color.LightGray,
                start = Offset(0f, y),
                end = Offset(size.width, y),
                strokeWidth = strokeWith
            )
        }
    }
}
