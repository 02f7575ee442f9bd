/*
 * An IComponent that draws a string resource, turning the Int size into sp and the Long into a
 * Color. When isClick is true, render adds a click handler before padding from paddingList is
 * applied.
 */
package com.brinovel.chuangying.component

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.brinovel.chuangying.utils.applyPadding

/**
 * 文字 简单文字展示
 */
class SimpleTextItem(val stringId: Int, val fontSize: Int, val color:Long,
                     val isClick:Boolean = false, val fontWeight:FontWeight = FontWeight.Normal, val onClick: (() -> Unit)? = null,
                     val paddingList: List<Int> )
    : IComponent {



    @Composable
    override fun render() {
        // A zero-degree rotation leaves drawing unrotated.
        var modifier: Modifier = Modifier.rotate(0f)
        if (isClick){
            // clickable returns a new Modifier instead of changing the receiver, so apply assigns
            // the result back to modifier.
            modifier.clickable {
                // With isClick true but onClick null, taps are still taken but do nothing.
                onClick?.invoke()
            }.apply {
                modifier = this
            }
        }



        Text(
            text = stringResource(stringId),
            fontSize = fontSize.sp ,
            color = Color(color),
            modifier = modifier.applyPadding(paddingList),
            fontWeight = fontWeight,
        )
    }
}
