/*
 * Builds an after-sales menu screen in Compose. ContentView stacks a header with a back action, a
 * grey section title row and a white column with one MenuItem row per bean, in list order. Each
 * row shows its bean's string resource and a right arrow. Tapping a row reports only that bean's
 * itemId to the caller's onClick, so the caller maps ids to actions.
 */
@file:JvmName("AfterServiceMenuActivityKt")

package com.brinovel.chuangying.ui.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.accompanist.appcompattheme.AppCompatTheme
import com.brinovel.chuangying.R
import com.brinovel.chuangying.component.BasicHeader

@Composable
private fun MenuItem(
    bean: MenuItemBean,
    onClick: (Int) -> Unit,
) {
    // The whole fixed-height row is the tap target, not just the text. SpaceBetween pins the label
    // to the start and the arrow to the end, and drawBehind adds the row's underline under its
    // content.
    Row(
        modifier = Modifier
            .background(Color.Transparent)
            .fillMaxWidth()
            .height(50.3f.dp)
            .drawBehind(AfterServiceMenuItemUnderline)
            .clickable {
                // Only the id is passed, so two beans sharing an itemId look the same to the
                // caller.
                onClick(bean.itemId)
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = stringResource(id = bean.stringId),
            color = Color(0xFF221814),
            modifier = Modifier
                .padding(start = 35.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
            fontSize = 16.sp
        )
        // The end padding is applied inside the 25dp width, which leaves 10dp for the arrow.
        // FillWidth scales the image to that 10dp.
        Image(
            modifier = Modifier
                .width(25.dp)
                .height(10.dp)
                .padding(start = 0.dp, top = 0.dp, end = 15.dp, bottom = 0.dp),
            painter = painterResource(id = R.mipmap.ic_right),
            contentScale = ContentScale.FillWidth,
            contentDescription = ""
        )
    }
}

@Composable
internal fun ContentView(
    items: List<MenuItemBean>,
    onClick: (Int) -> Unit,
    onGoBack: () -> Unit
) {
    AppCompatTheme {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.background(Color(0xFFFAFAFA)).fillMaxSize()
        ) {
            // The header owns the back action, and onGoBack is passed through unchanged.
            BasicHeader(R.string.text_my_as_title, onGoBack)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .drawBehind(AfterServiceMenuTitleUnderline)
                    .height(50.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.text_as_list_title),
                    modifier = Modifier.padding(start = 15.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                    textAlign = TextAlign.Start,
                    fontSize = 14.sp,
                    color = Color(0xFFA6A6A6)
                )
            }
            // This column has no fixed height, so an empty items list leaves it at zero height and
            // only the header and title show.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.fillMaxWidth().background(Color.White)
            ) {
                items.forEach {
                    MenuItem(it, onClick)
                }
            }
        }
    }
}
