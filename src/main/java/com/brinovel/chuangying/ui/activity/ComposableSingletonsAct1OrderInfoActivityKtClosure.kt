package com.brinovel.chuangying.ui.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

import com.brinovel.chuangying.R
import com.brinovel.chuangying.component.SimpleText
import com.brinovel.chuangying.component.SimpleTextBean

internal object ComposableSingletonsAct1OrderInfoActivityKtClosure : @Composable RowScope.() -> Unit {
  @Composable
  override fun invoke(scope: RowScope) {
    val bean = SimpleTextBean(
      text = R.string.text_my_put_in,
      size = 18.sp,
      color = Color.White,
    )
    SimpleText(bean = bean)
  }
}
