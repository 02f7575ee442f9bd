/*
 * Two composables draw a Text from a bean: one resolves a string resource id, the other shows a
 * literal string. Both build their modifier by passing a fresh Modifier through the bean's
 * optional deco function.
 */
package com.brinovel.chuangying.component

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

// 核心组件实现
@Composable
fun SimpleText(bean: SimpleTextBean) {

    // 应用用户定义的Modifier扩展逻辑
    val modifier = bean.deco?.invoke(Modifier) ?: Modifier
    // stringResource reads the current resources, so the text follows the active locale.
    Text(
        text = stringResource(bean.stringId),
        fontSize = bean.fontSize ,
        color = bean.color,
        modifier = modifier,
        fontWeight = bean.fontWeight
    )

}



@Composable
fun SimpleLiteralText(bean: SimpleLiteralTextBean) {

    // 应用用户定义的Modifier扩展逻辑
    val modifier = bean.deco?.invoke(Modifier) ?: Modifier
    Text(
        text = bean.txt,
        fontSize = bean.fontSize ,
        color = bean.color,
        modifier = modifier,
        fontWeight = bean.fontWeight
    )

}
