/*
 * Provides a Row-scoped slot that draws one line of white 18 sp text from the text_my_put_in
 * string resource through SimpleText.
 */
package com.brinovel.chuangying.ui.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

import com.brinovel.chuangying.R
import com.brinovel.chuangying.component.SimpleText
import com.brinovel.chuangying.component.SimpleTextBean

/**
 * Built once as a top-level value, so every caller shares the same lambda; its RowScope receiver
 * limits it to Row-scoped content slots.
 */
internal val Act1OrderInfoSubmitText: @Composable RowScope.() -> Unit = {
    val bean = SimpleTextBean(
      stringId = R.string.text_my_put_in,
      fontSize = 18.sp,
      color = Color.White,
    )
    SimpleText(bean = bean)
}
