/*
 * Wraps a screen's content in a full-size Box and draws a tappable icon-and-label button over it,
 * pinned near the top-end corner. Tapping the button hands the given Context to
 * ToolUtil.launchKefu.
 */
package com.brinovel.chuangying.module

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.brinovel.chuangying.R
import com.brinovel.chuangying.utils.ToolUtil

/**
 * Full-size container that draws [content] and overlays a customer service button.
 */
@Composable
fun CSWrapper(
    context: Context,
    deco: (Modifier.() -> Modifier)? = null,
    content: @Composable BoxScope.()->Unit) {
    Box(
        modifier = Modifier
            .run {
                // The optional deco lambda runs on the bare Modifier before fillMaxSize, so
                // callers can add their own modifiers such as a background. When deco is null, the
                // Modifier is kept unchanged.
                deco?.let {
                    this.it()
                } ?: this
            }
            .fillMaxSize()
    ) {
        // Content is emitted first, so the button drawn later in the same Box sits on top of it
        // and takes taps in its area.
        content()
        // An x offset of -12.5dp pulls the button in from the right edge, and a y offset of 465dp
        // pushes it down from the top. This position is fixed in dp and does not scale with screen
        // height.
        Box(modifier = Modifier
            .wrapContentSize()
            .align(Alignment.TopEnd)
            .offset((-12.5).dp, 465.dp)
            .clickable {
                ToolUtil.launchKefu(context)
            }) {
            Image(painterResource(R.mipmap.sp3_icon_cs),
                contentDescription = "",
                modifier = Modifier
                    .height(60.dp)
                    .width(60.dp))
            // The label is centred inside the wrap-content box, so it sits over the middle of the
            // 60dp icon.
            Text(text = "客服", modifier = Modifier.align(Alignment.Center), color = Color(0xFF221814))
        }
    }
}
