/*
 * Draws a bottom-sheet device picker over a half-transparent full-screen mask, with one icon per
 * deviceList entry and a join button beneath them. A launched effect built by
 * Act1DevicePickerLoadDeviceStatus gets the setter of a per-type count map, and those counts
 * decide each icon's checkable code on every recomposition. The count map, the selected type and
 * the warning flag are remembered state local to render. The click handlers come from the
 * Act1DevicePicker* factories, which receive the matching setters, so state changes flow back
 * through those setters and recompose the picker. The warning dialog is composed only while its
 * flag is true.
 */
package com.brinovel.chuangying.module

import android.content.Context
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brinovel.chuangying.R
import java.util.concurrent.atomic.AtomicReference

/**
 * Keeps the Context for the picker's lifetime. render reads deviceList from this instance and
 * passes the instance itself to the join handler.
 */
class Act1DevicePickerPopUp(val context: Context) {
    /**
     * Must be called during composition. setOpenPopup is never invoked here; it is only handed to
     * the mask and join click factories. The LaunchedEffect is keyed on the constant true, so its
     * block restarts only when render leaves and re-enters composition, not on recomposition.
     */
    @Composable
    fun render(
        setOpenPopup: (Boolean) -> Unit
    ){
        /*弹框配置================================*/
        //设备计数
        val (typeCountMap, setTypeCountMap) = remember { mutableStateOf(hashMapOf<Int, Int>()) }

        //首次加载时执行
        LaunchedEffect(true, Act1DevicePickerLoadDeviceStatus(setTypeCountMap))
        //是否显示警告弹框
        var (showNodeWarnPop,setShowNodeWarnPop) = remember { mutableStateOf(false) }
        //选择的晶种节点的设备类型
        val (selectedDeviceType, setSelectedDeviceType) = remember { mutableStateOf<Int?>(null) }

        // 遮罩层
        Box(
            modifier = Modifier
                .fillMaxSize()
                // 半透明黑色
                .background(Color(0xFF000000).copy(alpha = 0.5f))
                .clickable(onClick = Act1DevicePickerMaskClick(setOpenPopup)),
            contentAlignment = Alignment.TopStart
        ) {
            // 底部弹窗，内容
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clip(
                        shape = RoundedCornerShape(
                            topStart = 10.dp,
                            topEnd = 10.dp
                        )
                    ).background(Color(0xFFEFEFEF))
                    .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.height(26.dp))
                Text(
                    text = stringResource(R.string.text_sp3_join_pop_txt),
                    color = Color(0xFF221814),
                    fontSize = 9.sp
                )
                Spacer(Modifier.height(31.dp))
                Row (
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ){
                    // Icons follow list order, so types 3, 2, 1 appear left to right. Each column
                    // is a fixed 125dp wide, so the row of three takes 375dp whatever the screen
                    // width.
                    deviceList.forEach { item ->
                        // 设备可选状态
                        var checkable:Int = 4
                        // checkable is recomputed on each recomposition and wrapped in a new
                        // AtomicReference for the click handler. The handler therefore sees the
                        // code from the latest composition of this column, not a live value.
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                            modifier = Modifier
                                .width(125.dp)
                                .wrapContentHeight()
                        ){
                            //顶层：设备图片
                            //如果是选中的晶种节点
                            if(selectedDeviceType == item.type) {
                                // Selection gives code 3, but only provisionally: the count check
                                // below runs afterwards and can override it.
                                checkable = 3
                            }
                            //已被使用的设备
                            typeCountMap.get(item.type)?.takeIf {
                                // Zero or negative counts, and types missing from the map, are
                                // ignored, leaving the code at 4 or 3.
                                it > 0
                            }?.let {
                                // A positive count replaces the code outright. For example, type 2
                                // selected with typeCountMap {2: 1} ends with checkable 1, not 3,
                                // while an unselected type 1 with no entry stays at 4.
                                checkable = it
                            }
                            //设备图标容器
                            Box(
                                modifier = Modifier
                                    .width(70.dp)
                                    .height(70.dp)
                                    .clickable(
                                        onClick = Act1DevicePickerDeviceClick(AtomicReference(checkable), setSelectedDeviceType, item, setShowNodeWarnPop)
                                    ),
                                contentAlignment = Alignment.TopStart
                            ){
                                // The image fills the 70dp clickable box, so the whole icon is the
                                // tap target. Its empty content description gives accessibility
                                // services no label for it.
                                Image(
                                    painter = painterResource(item.imageId),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .align(Alignment.Center)
                                        .width(70.dp)
                                        .height(70.dp),
                                    contentScale = ContentScale.FillWidth
                                )
                            }
                            //间距
                            Spacer(Modifier.height(10.dp))
                            //底部文字：设备名称
                            Text(
                                text = stringResource(item.stringId),
                                color = Color(0xFF221814),
                                fontSize = 9.sp
                            )
                        }
                    }
                }//ENDLIST
                // The join handler below captures selectedDeviceType as read during this
                // composition. A selection change recomposes render and rebuilds the handler with
                // the new value. Null means no device has been chosen yet.
                Spacer(Modifier.height(31.dp))
                //加入按钮
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(60.dp)
                        .background(Color(0xFFD7A767))
                        .clickable(
                            onClick = Act1DevicePickerJoinClick(setOpenPopup, selectedDeviceType, this@Act1DevicePickerPopUp)
                        ),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.text_sp3_join_pop_btn),
                        color = Color.White,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }

        /*弹框-警告框=============================*/
        if(showNodeWarnPop) SimpleDialog(
            setOpenPopup = Act1DevicePickerWarningDismiss(setShowNodeWarnPop),
            title = "提示",
            body = "以下设备已参与活动或已退出活动， 无法参加。",
            btn = "知道了",
            click = Act1DevicePickerWarningButtonClick(setShowNodeWarnPop)
        )
    }

    /**
     * Initialized when the instance is constructed, so it is ready before render runs. The type
     * numbers are the keys matched against selectedDeviceType and typeCountMap.
     */
    private val deviceList = listOf(
        DeviceInfo(
            type = 3,
            stringId = R.string.text_dvc_name_full_mjy,
            imageId = R.mipmap.sp3_dvc_meijing
        ),
        DeviceInfo(
            type = 2,
            stringId = R.string.text_dvc_name_full_mry,
            imageId = R.mipmap.sp3_dvc_meiyan
        ),
        DeviceInfo(
            type = 1,
            stringId = R.string.text_dvc_name_full_mfy,
            imageId = R.mipmap.sp3_dvc_meifu
        )
    )
}
