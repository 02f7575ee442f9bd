/*
 * Holds two fixed Box-scoped labels for photo actions, "change photo" and "delete photo", both
 * drawn in the same dark colour at 19 sp.
 */
package com.brinovel.chuangying.ui.activity

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

object ComposableSingletonsAct1BeautyUploadActivity {
  /**
   * Each lambda is created once in this object and reused, so every use gets the same instance.
   */
  internal val changePhotoText: @Composable BoxScope.() -> Unit = {
    Text(text = "修改照片", color = Color(0xFF221814), fontSize = 19.sp)
  }

  internal val deletePhotoText: @Composable BoxScope.() -> Unit = {
    Text(text = "删除照片", color = Color(0xFF221814), fontSize = 19.sp)
  }
}
