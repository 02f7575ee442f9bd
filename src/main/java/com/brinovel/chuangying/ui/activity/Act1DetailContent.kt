/*
 * Returns a composable lambda instead of being composable itself, so the caller decides where it
 * runs. The popup flag and its setter both come from the caller: this code only reads the flag and
 * passes the setter to the handlers built by Act1DetailJoinClick and Act1DetailPopupDismiss, and
 * to activity.showPopup.
 */
package com.brinovel.chuangying.ui.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.brinovel.chuangying.R
import com.brinovel.chuangying.component.BasicHeader

// The detail screen: header, the scrolling campaign image with the join bar, and the device picker when open.
internal fun Act1DetailContent(onGoBack: () -> Unit, openPopup: Boolean, activity: Act1DetailActivity, setOpenPopup: (Boolean) -> Unit): @Composable () -> Unit = {
    Column(Modifier.fillMaxWidth()) {
        BasicHeader(R.string.text_sp3_act_detail_title, onGoBack, 0xFFFFFFFFL, 0xFFDFAC6CL, R.mipmap.ic_back_white)
        // weight(1F, false) caps the scrolling area at the height left below the header without
        // stretching it to fill, so the header stays fixed while the image and join bar scroll.
        Column(
            Modifier.background(Color.Transparent).fillMaxWidth().verticalScroll(rememberScrollState()).weight(1F, false),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(painterResource(R.mipmap.sp3_act_detail), "", Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth)
            // Keying remember on setOpenPopup reuses one click handler across recompositions and
            // builds a new one only when the setter changes.
            Row(
                Modifier.background(Color(0xFFDFAC6CL)).height(65.dp).fillMaxWidth()
                    .clickable(onClick = remember(setOpenPopup) { Act1DetailJoinClick(setOpenPopup) }),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(stringResource(R.string.text_sp3_join_txt), color = Color.White, fontSize = 24.sp)
            }
        }
        // The picker is composed only while openPopup is true, and leaves on the first
        // recomposition after it turns false.
        if (openPopup) {
            // The dismiss handler is remembered the same way as the join bar's.
            activity.showPopup(setOpenPopup, remember(setOpenPopup) { Act1DetailPopupDismiss(setOpenPopup) })
        }
    }
}
