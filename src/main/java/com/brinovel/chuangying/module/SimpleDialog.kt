/*
 * Shows a modal dialog: a rounded light-grey card with a title row, a divider, the body text, a
 * second divider and one button row. The caller owns the open state. Back press or an outside tap
 * calls setOpenPopup(false), and the button row is built from setOpenPopup and click together.
 */
package com.brinovel.chuangying.module

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.SecureFlagPolicy

import com.brinovel.chuangying.component.FixedBox

@Composable
fun SimpleDialog(
    setOpenPopup: (Boolean) -> Unit,
    title: String, body: String, btn: String,
    click: () -> Unit
) {
    // The dismiss lambda is remembered with setOpenPopup as its key, so it keeps the same instance
    // across recompositions until the caller passes a different callback. The two positional trues
    // enable dismiss on back press and on outside click. SecureOff keeps FLAG_SECURE off this
    // window.
    Dialog(
        onDismissRequest = remember(setOpenPopup) { { setOpenPopup(false) } },
        properties = DialogProperties(true,true, securePolicy = SecureFlagPolicy.SecureOff),
    ) {
        // The card is fixed at 312dp wide (256 + 56), and its height follows the content.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(20.dp))
                .background(Color(0xFFEFEFEF))
                .width(256.dp + 56.dp)
                .wrapContentHeight()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                //标题
                FixedBox(height = 61, content = SimpleDialogTitle(title))
                // The dividers split the card into three bands: the title at a height of 61, the
                // body, and the button at a height of 59.
                Divider()
                //文本
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // With 41dp of padding on each side, the body text has 312 − 82 = 230dp of
                    // width before it wraps.
                    Box(
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(start = 41.dp, end = 41.dp, top = 25.dp, bottom = 25.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            text = body, fontSize = 15.sp,
                            color = Color(0xFF221814)
                        )
                    }
                }
                // The button modifier is remembered with setOpenPopup and click as keys, so it is
                // rebuilt only when one of them changes.
                Divider()
                //按钮
                FixedBox(
                    height = 59,
                    deco = remember(setOpenPopup, click) { SimpleDialogButtonModifier(setOpenPopup, click) },
                    content = SimpleDialogButtonText(btn)
                )
            }
        }
    }
}
