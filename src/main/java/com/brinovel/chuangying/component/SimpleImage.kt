/*
 * Renders a SimpleImageBean as a Compose Image painted from its resource id, using the bean's
 * content scale.
 */
package com.brinovel.chuangying.component

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

@Composable
fun SimpleImage(bean: SimpleImageBean){
    // A null deco leaves a plain Modifier; otherwise deco transforms the Modifier.
    Image(painterResource(bean.imgId),"",
        modifier = bean.deco?.invoke(Modifier) ?: Modifier,
        contentScale=bean.contentScale
    )
}
