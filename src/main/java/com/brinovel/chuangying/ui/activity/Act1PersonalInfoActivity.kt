package com.brinovel.chuangying.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brinovel.chuangying.R
import com.brinovel.chuangying.component.BasicHeader
import com.brinovel.chuangying.component.CheckedText
import com.brinovel.chuangying.component.FormConfig
import com.brinovel.chuangying.component.FormItemBean
import com.brinovel.chuangying.component.PaddingRow
import com.brinovel.chuangying.component.SimpleTextBean
import com.brinovel.chuangying.component.SimpleTextInputBean
import com.brinovel.chuangying.component.SmsCodeBean
import com.brinovel.chuangying.component.SpacingBox
import com.brinovel.chuangying.component.notNullFormItemCheck

class Act1PersonalInfoActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ContentView(this, onGoBack = remember(this) { Act1PersonalInfoActivityOnCreateClosure1x1x1(this) })
        }
    }


    @Composable
    private fun ContentView(
        context: Context,
        onGoBack: () -> Unit,
    ) {
        val (params, setParams) = remember { mutableStateOf(hashMapOf<String, Any>()) }
        val (checked, setChecked) = remember { mutableStateOf(false) }
        val formItemList: List<FormItemBean> = listOf(
            SimpleTextInputBean(
                valueKey = "name",
                check = listOf(notNullFormItemCheck),
                hint = R.string.text_sp3_personal_info_hint1,
                label = R.string.text_sp3_personal_info_lb1
            ),
            SimpleTextInputBean(
                valueKey = "id_card",
                check = listOf(notNullFormItemCheck),
                hint = R.string.text_sp3_personal_info_hint2,
                label = R.string.text_sp3_personal_info_lb2
            ),
            SimpleTextInputBean(
                valueKey = "phone",
                check = listOf(notNullFormItemCheck),
                hint = R.string.text_sp3_personal_info_hint3,
                label = R.string.text_sp3_personal_info_lb3
            ),
            SmsCodeBean(valueKey = "code")
        )
        Column(Modifier.fillMaxSize()) {
            BasicHeader(
                R.string.text_sp3_personal_info_title,
                onGoBack = onGoBack,
            )
            Column(
                Modifier
                    .fillMaxSize()
                    .padding(start = 12.dp, top = 12.dp, end = 12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // 表单
                SpacingBox(
                    vertical = listOf(10, 5, 10, 5),
                    outerLambda = { mod ->
                        mod
                            .clip(RoundedCornerShape(20.dp))
                            .background(color = Color.White)
                    },
                    innerLambda = Act1PersonalInfoActivityContentViewClosure3x1x2
                ) {
                    form(params, setParams, formItemList)
                }

                PaddingRow(vertical = listOf(32, 33, 32, 110)) { }

                // 同意协议
                CheckedText(
                    checked = checked,
                    onCheckedChange = setChecked,
                    infoList = listOf(
                        SimpleTextBean(
                            content = R.string.text_sp3_personal_info_privacy_1,
                            fontSize = 12.sp,
                            fontColor = Color(0xff606060),
                        ),
                        SimpleTextBean(
                            content = R.string.text_sp3_personal_info_privacy_2,
                            fontSize = 12.sp,
                            fontColor = Color(0xff606060),
                            onClick = Act1PersonalInfoActivityContentViewClosure3x1x4,
                        )
                    ),
                )

                PaddingRow(
                    vertical = listOf(43, 20, 43, 0),
                    contentLambda = Act1PersonalInfoActivityContentViewClosure3x1x5(checked, context, params, formItemList)
                )

                PaddingRow(vertical = listOf(80, 80, 80, 80)) { }
            }
        }
    }

    @Composable
    private fun form(
        map: HashMap<String, Any>,
        setParams: (HashMap<String, Any>) -> Unit,
        list: List<FormItemBean>
    ) {
        com.brinovel.chuangying.component.SimpleForm(
            params = map,
            setParams = setParams,
            infoList = list,
            config = FormConfig(
                form_height_dp = 50.5,
                form_padding_vertical = 60,
                form_padding_horizontal_dp = 12.5,

                form_title_spacing = 12.5,
            )
        )
    }

    companion object {
        fun start(context: Context, dvcType: Int) {
            context.startActivity(Intent(context, Act1PersonalInfoActivity::class.java).apply {
                putExtra("dvcType", dvcType)
            })
        }
    }

}
