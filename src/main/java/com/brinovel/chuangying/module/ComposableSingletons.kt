/*
 * Holds three picker label lambdas as object-level values, each built once and reused. All use
 * 19sp text, dark for the two choices and white for cancel.
 */
package com.brinovel.chuangying.module

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/* Button labels of the picture picker */
object ComposableSingletons {
    internal val takePhotoText: @Composable BoxScope.() -> Unit = {
        Text("拍照", color = Color(0xFF221814), fontSize = 19.sp)
    }

    internal val pickFromAlbumText: @Composable BoxScope.() -> Unit = {
        Text("从手机相册选择", color = Color(0xFF221814), fontSize = 19.sp)
    }

    internal val cancelText: @Composable BoxScope.() -> Unit = {
        Text("取消", color = Color.White, fontSize = 19.sp)
    }
}
