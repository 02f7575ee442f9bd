/*
 * Shows a drawable resource as a full-width image, scaled so its width fills the space and its
 * height follows the aspect ratio, with padding taken from paddingList.
 */
package com.brinovel.chuangying.ui.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.brinovel.chuangying.component.IComponent
import com.brinovel.chuangying.utils.applyPadding

internal class ImageWrapper (
    val imageId: Int,
    val paddingList: List<Int>
): IComponent {
    @Composable
    override fun render() {
        // The empty content description gives accessibility services no label to read for this
        // image.
        Image(
            painter = painterResource(id = imageId),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth().applyPadding(paddingList),
            contentScale = ContentScale.FillWidth
        )
    }
}
