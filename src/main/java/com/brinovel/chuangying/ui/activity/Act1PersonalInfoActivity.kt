/*
 * Shows a personal-information entry screen built with Jetpack Compose: a header with a back
 * action, a rounded white card holding three required text inputs and an SMS code field, an
 * explanation block, an agreement line with a checkbox, a next button and a progress bar. The form
 * values live in one HashMap held in Compose state, and the form reads and writes them through
 * that map and its setter. The agreement flag is a separate remembered Boolean. It is passed to
 * the next-button builder together with the map, the context and the field list. Callers open the
 * screen through the companion start method, which puts an integer extra on the intent.
 */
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
            // The back callback is remembered with the activity as its key, so recompositions
            // reuse one lambda instead of building a new one each time.
            ContentView(this, onGoBack = remember(this) { Act1PersonalInfoActivityGoBack(this) })
        }
    }


    @Composable
    private fun ContentView(
        context: Context,
        onGoBack: () -> Unit,
    ) {
        // Destructuring the MutableState gives the current value and its setter. The map starts
        // empty. Compose compares state values with structural equality by default, so setting a
        // map whose contents equal the current one does not trigger recomposition. Both states use
        // remember rather than rememberSaveable, so they reset when the activity is recreated.
        val (params, setParams) = remember { mutableStateOf(hashMapOf<String, Any?>()) }
        // The agreement starts unchecked on first display.
        val (checked, setChecked) = remember { mutableStateOf(false) }
        // The field list is not remembered, so it is rebuilt on every recomposition. The three
        // inputs carry notNullFormItemCheck, and the SMS code item is given only its key.
        val formItemList: List<FormItemBean> = listOf(
            SimpleTextInputBean(
                key = "name",
                checks = listOf(notNullFormItemCheck),
                hintStringId = R.string.text_sp3_personal_info_hint1,
                labelId = R.string.text_sp3_personal_info_lb1
            ),
            SimpleTextInputBean(
                key = "id_card",
                checks = listOf(notNullFormItemCheck),
                hintStringId = R.string.text_sp3_personal_info_hint2,
                labelId = R.string.text_sp3_personal_info_lb2
            ),
            SimpleTextInputBean(
                key = "phone",
                checks = listOf(notNullFormItemCheck),
                hintStringId = R.string.text_sp3_personal_info_hint3,
                labelId = R.string.text_sp3_personal_info_lb3
            ),
            SmsCodeBean(key = "code")
        )
        Column(Modifier.fillMaxSize()) {
            BasicHeader(
                R.string.text_sp3_personal_info_title,
                onGoBack = onGoBack,
            )
            // Padding is applied on the start, top and end only, so the content runs to the bottom
            // edge.
            Column(
                Modifier
                    .fillMaxSize()
                    .padding(start = 12.dp, top = 12.dp, end = 12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // 表单
                SpacingBox(
                    padding = listOf(10, 5, 10, 5),
                    deco = { mod ->
                        mod
                            .clip(RoundedCornerShape(20.dp))
                            .background(color = Color.White)
                    },
                    innerDeco = Act1PersonalInfoFormInnerModifier
                ) {
                    // The form gets the same map and setter that the next button later reads, so
                    // values entered here reach the button through shared state.
                    form(params, setParams, formItemList)
                }

                PaddingRow(padding = listOf(32, 33, 32, 110), content = ComposableSingletons.Act1PersonalInfoActivityKt.explainText)

                // 同意协议
                CheckedText(
                    checked = checked,
                    setChecked = setChecked,
                    strings = listOf(
                        SimpleTextBean(
                            stringId = R.string.text_sp3_personal_info_privacy_1,
                            fontSize = 12.sp,
                            color = Color(0xff606060),
                        ),
                        SimpleTextBean(
                            stringId = R.string.text_sp3_personal_info_privacy_2,
                            fontSize = 12.sp,
                            color = Color(0xff606060),
                            deco = Act1PersonalInfoPrivacyLinkModifier,
                        )
                    ),
                )

                // The button is rebuilt with the current checked value and map on each
                // recomposition, so it always sees the latest agreement state and inputs.
                PaddingRow(
                    padding = listOf(43, 20, 43, 0),
                    content = Act1PersonalInfoNextButton(checked, context, params, formItemList)
                )

                PaddingRow(padding = listOf(80, 80, 80, 80), content = ComposableSingletons.Act1PersonalInfoActivityKt.progressBar)
            }
        }
    }

    /**
     * Wraps SimpleForm with a fixed layout: line height 50.5, label width 60, and font size 12.5
     * for both labels and inputs.
     */
    @Composable
    private fun form(
        map: HashMap<String, Any?>,
        setParams: (HashMap<String, Any?>) -> Unit,
        list: List<FormItemBean>
    ) {
        com.brinovel.chuangying.component.SimpleForm(
            params = map,
            setParams = setParams,
            list = list,
            config = FormConfig(
                lineHeight = 50.5,
                labelWidth = 60,
                labelFontSize = 12.5,

                inputFontSize = 12.5,
            )
        )
    }

    companion object {
        /**
         * Builds an explicit intent for this activity and stores dvcType under the "dvcType" key.
         */
        fun start(context: Context, dvcType: Int) {
            context.startActivity(Intent(context, Act1PersonalInfoActivity::class.java).apply {
                putExtra("dvcType", dvcType)
            })
        }
    }

}
