/*
 * Renders a 50dp-high top bar row with a back arrow and a "返回" label on the left, a title from a
 * string resource in the middle, and an empty spacer on the right. Colors arrive as ARGB Long
 * values and are wrapped in Color when drawn.
 */
package com.brinovel.chuangying.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brinovel.chuangying.R

/**
 * txtColor and bgColor are packed ARGB values, so the defaults give opaque black text on opaque
 * white. stringId must be a valid string resource id.
 */
@Composable
fun BasicHeader(stringId: Int, onGoBack: () -> Unit, txtColor: Long = 0xff000000, bgColor: Long = 0xFFFFFFFF,
                arrowImg: Int = R.mipmap.ic_back_black) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(bgColor))
            .padding(start = 12.dp)
            .height(50.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Only the 20dp arrow image is clickable, so tapping the label beside it does not call
            // onGoBack.
            Image(
                painter = painterResource(id = arrowImg),
                contentDescription = "",
                modifier = Modifier
                    .width(20.dp)
                    .height(20.dp)
                    .clickable { onGoBack() },
                contentScale = ContentScale.FillWidth
            )
            Text(text = "返回", color = Color(txtColor), fontSize = 14.sp)
        }
        Text(text = stringResource(id = stringId), color = Color(txtColor), fontSize = 20.sp)
        // This empty 40dp-wide text balances the left group under SpaceBetween, so the title sits
        // near the center.
        Text(text = "", modifier = Modifier.width(40.dp))
    }
}
