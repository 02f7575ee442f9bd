/*
 * Builds an upload screen as a callable Compose object: a header, a photo slot, rows for device
 * type and today's date, then either today's duration row or upload and cancel buttons, and
 * finally a picture picker popup. Values flow in through the constructor, and changes flow out
 * through the setOpenPopup and setUrl callbacks. The screen switches between its two layouts on
 * localUrlValue, and openPopup decides whether the picker is shown. Because both are State objects
 * read inside invoke, a change to either recomposes the screen.
 */
package com.brinovel.chuangying.ui.activity

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brinovel.chuangying.R
import com.brinovel.chuangying.component.BasicHeader
import com.brinovel.chuangying.component.FixedBox
import com.brinovel.chuangying.module.PicPicker
import com.brinovel.chuangying.utils.getDvcName
import com.brinovel.chuangying.utils.ymdFormater
import java.time.LocalDate

/**
 * url, dvcType and durationM are plain values fixed when the object is built, so changing them
 * needs a new instance. localUrlValue and openPopup are State, so reading their value inside
 * invoke lets the screen update in place.
 */
internal class Act1BeautyUploadContentLambda(
    private val url: String?,
    private val setOpenPopup: (Boolean) -> Unit,
    private val setUrl: (String) -> Unit,
    private val act: ComponentActivity,
    private val activity: Act1BeautyUploadActivity,
    private val localUrlValue: State<Uri?>,
    private val dvcType: Short,
    private val durationM: Int,
    private val openPopup: State<Boolean?>
) {
    /**
     * As an operator, invoke lets an instance be called like a composable function, as instance(),
     * from another composable.
     */
    @Composable
    operator fun invoke() {
        // --- 基本布局
        Column(
            modifier = Modifier.fillMaxSize().background(color = Color(0xFFFFFFFF)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The back action closes the hosting Act1BeautyUploadActivity through activity, while
            // act is used below for the content resolver.
            BasicHeader(R.string.text_sp3_beauty_upload, { activity.finish() })
            // --- 顶部照片框
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp)
                    .clickable {
                        // 尚无照片时打开选图弹窗
                        if (url.isNullOrEmpty()) setOpenPopup(true)
                    }
            ) {
                // A null localUrlValue shows the upload prompt and a non-null one shows the chosen
                // image. The click handler above checks the constructor's url instead, so the slot
                // opens the picker only when that string is null or empty.
                if (localUrlValue.value == null)
                // 无照片
                    Column(
                        modifier = Modifier
                            .width(155.dp)
                            .height(53.dp)
                            .align(Alignment.Center),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The 18dp-high row of camera icon and label sits at the top of the
                        // 155x53dp prompt block, which is centred in the 150dp slot.
                        Row(modifier = Modifier
                            .wrapContentWidth()
                            .height(18.dp),
                            verticalAlignment = Alignment.CenterVertically) {
                            Image(
                                painter = painterResource( R.mipmap.sp3_icon_camera),
                                contentDescription = "",
                                modifier = Modifier
                                    .width(18.dp)
                                    .height(16.dp)
                            )
                            // The 4dp spacer separates the icon from the label text.
                            Spacer( modifier = Modifier.width(4.dp))
                            Text(
                                text = "上传美光",
                                color = Color(0xFF221814),
                                fontSize = 15.sp
                            )
                        }
                        // This divider is white on a white background, so it adds a 13dp vertical
                        // gap rather than a visible line.
                        Divider(
                            color = Color(0xFFFFFFFF),
                            thickness = 13.dp
                        )
                        Text(
                            text = "点击上传本次美光成果吧~",
                            color = Color(0xFFD3D3D3),
                            fontSize = 13.sp
                        )
                    }
                else {
                    // 有照片
                    val currentUrl = localUrlValue.value
                    // Copying the State value into a local val lets the null check smart-cast it
                    // to Uri, which a read of the State property itself would not allow.
                    if (currentUrl != null) {
                        // The image is decoded during composition from the content resolver
                        // stream, and use closes the stream after decodeStream returns. The decode
                        // runs again on every recomposition of this branch.
                        val bitmap = act.contentResolver.openInputStream(currentUrl).use { BitmapFactory.decodeStream(it) }
                        // 使用 asImageBitmap() 来将其转换以兼容 Compose
                        Image(modifier = Modifier.fillMaxSize(), bitmap = bitmap.asImageBitmap(), contentDescription = "")
                    }
                }
            }
            // The 10dp light-grey band separates the photo slot from the information rows below.
            Divider(modifier = Modifier.fillMaxWidth(), color = Color(0xFFF9F9F9), thickness = 10.dp)
            // --- 设备类型
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(68.dp)
                    .padding(start = 25.dp, top = 0.dp, bottom = 0.dp, end = 25.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = "设备类型",
                    color = Color(0xFF221814),
                    fontSize = 14.sp
                )
                // getDvcName turns the dvcType code into the text shown on the right side of the
                // row.
                Text(
                    text = getDvcName(dvcType),
                    color = Color(0xFF221814),
                    fontSize = 14.sp
                )
            }
            // This 1dp divider is inset by the same 25dp as the rows, so it lines up with the row
            // text.
            Divider(
                modifier = Modifier
                    .padding(start = 25.dp, top = 0.dp, bottom = 0.dp, end = 25.dp),
                color = Color(0xFFF9F9F9), thickness = 1.dp
            )
            // --- 上传时间
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(68.dp)
                    .padding(start = 25.dp, top = 0.dp, bottom = 0.dp, end = 25.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = "上传时间",
                    color = Color(0xFF221814),
                    fontSize = 14.sp
                )
                // The date is read when this text composes and formatted with ymdFormater. It
                // changes only if the screen recomposes on a later day.
                Text(
                    text = LocalDate.now().format( ymdFormater),
                    color = Color(0xFF221814),
                    fontSize = 14.sp
                )
            }
            Divider(
                modifier = Modifier
                    .padding(start = 25.dp, top = 0.dp, bottom = 0.dp, end = 25.dp),
                color = Color(0xFFF9F9F9), thickness = 1.dp
            )
            // --- 美光时长
            // --- ⚠ 如果未上传美光前才需要显示
            if (localUrlValue.value == null){
                // This duration row and its divider appear only while no local image is set. Once
                // an image is chosen, the buttons take their place.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(68.dp)
                        .padding(
                            start = 25.dp,
                            top = 0.dp,
                            bottom = 0.dp,
                            end = 25.dp
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        text = "今日美光时长",
                        color = Color(0xFF221814),
                        fontSize = 14.sp
                    )
                    // durationM is shown as whole minutes with the unit appended, so 45 displays
                    // as 45分钟.
                    Text(
                        text = "${durationM}分钟",
                        color = Color(0xFF221814),
                        fontSize = 14.sp
                    )
                }
                Divider(
                    modifier = Modifier
                        .padding(
                            start = 25.dp,
                            top = 0.dp,
                            bottom = 0.dp,
                            end = 25.dp
                        ),
                    color = Color(0xFFF9F9F9), thickness = 1.dp
                )
            }else{
                // --- 底部操作区 ⚠ 仅当已上传图片才需要显示, 且需要一个 spacer 负责上方 gap
                Spacer( modifier = Modifier.height(200.dp))
                // The upload button's decoration is built from setOpenPopup, so any action it
                // takes goes through that callback rather than through setUrl.
                FixedBox(
                    width = 300, height = 50,
                    deco = Act1BeautyUploadButtonModifier(setOpenPopup)
                ) {
                    Text(
                        text = "上传",
                        color = Color(0xFFFFFFFF),
                        fontSize = 17.sp
                    )
                }
                // The 17dp spacer sets the gap between the upload and cancel buttons.
                Spacer( modifier = Modifier.height(17.dp))
                // The cancel button uses a fixed decoration object and receives no callback from
                // this class.
                FixedBox(
                    width = 300, height = 50,
                    deco = Act1BeautyUploadCancelModifier
                ) {
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        text = "取消",
                        color = Color(0xFF0781D4),
                        fontSize = 17.sp
                    )
                }
            }
            // --- 各种 Popup 弹窗
            // --- Pic Picker
            if (openPopup.value == true) {
                // The picker shows only while openPopup holds true, and a null value counts as
                // closed. It gets setOpenPopup to close itself and setUrl to report the chosen
                // picture. Being the Column's last child, it composes after the rest of the
                // screen.
                PicPicker( setOpenPopup, setUrl,  act)
            }
        }
    }

}
