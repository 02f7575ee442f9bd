/*
 * Shows an order-information form whose state starts with the name, ID card and phone from the
 * launching intent. start packs those three values as string extras, and onCreate reads them back
 * into a map. ContentView copies that map into Compose state, which the form and the submit button
 * both read. Cascade dropdowns take their options from the value chosen under their parentKey. A
 * header with a back action, the form card, the submit row and a progress row are stacked top to
 * bottom.
 */
package com.brinovel.chuangying.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brinovel.chuangying.R
import com.brinovel.chuangying.component.BasicHeader
import com.brinovel.chuangying.component.CascadeDropDownBean
import com.brinovel.chuangying.component.DropDownItemBean
import com.brinovel.chuangying.component.FormConfig
import com.brinovel.chuangying.component.FormItemBean
import com.brinovel.chuangying.component.PaddingRow
import com.brinovel.chuangying.component.SimpleDropDownBean
import com.brinovel.chuangying.component.SimpleForm
import com.brinovel.chuangying.component.SimpleFormTextBean
import com.brinovel.chuangying.component.SimpleTextInputBean
import com.brinovel.chuangying.component.SpacingBox

class Act1OrderInfoActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each extra is unwrapped with !!, so launching without any of the three keys throws here;
        // start puts all three.
        val map = mapOf<String, Any>(
            "name" to intent.getStringExtra("name")!!,
            "id_card" to intent.getStringExtra("id_card")!!,
            "phone" to intent.getStringExtra("phone")!!
        )
        setContent {
            // remember keyed on the activity builds the back action once and reuses it across
            // recompositions instead of creating a new lambda each time.
            ContentView(
                context = this,
                map = map,
                remember(this) { Act1OrderInfoActivityGoBack(this) }
            )
        }
    }


    @Composable
    private fun ContentView(
        context: Context,
        map: Map<String, Any>,
        goBackAction: () -> Unit
    ) {
        val coroutineScope = rememberCoroutineScope()
        // The state starts as a copy of the intent map, so params already holds name, id_card and
        // phone before any field is touched. mutableStateOf uses structural equality, so passing
        // setParams a map with equal contents does not trigger recomposition.
        val (params, setParams) = remember { mutableStateOf<HashMap<String, Any?>>(HashMap(map)) }

        // Rebuilt on every recomposition. Each key names the params entry for that field. A
        // cascade item maps each id of its parent's options to its own options: platform_id "3"
        // offers the single shop_no item "50492", and every dvc_type id from "1" to "3" offers the
        // same dvc_sku item "1".
        val list: List<FormItemBean> = listOf(
            SimpleDropDownBean(
                key = "platform_id",
                hintStringId = R.string.text_sp3_order_info_hint1,
                labelId = R.string.text_sp3_order_info_lb1,
                dropDownItems = listOf(
                    DropDownItemBean("3","京东")
                )
            ),

            CascadeDropDownBean(
                key = "shop_no",
                parentKey = "platform_id",
                hintStringId = R.string.text_sp3_order_info_hint2,
                labelId = R.string.text_sp3_order_info_lb2,
                dropDownItems = mapOf(
                    "3" to listOf(DropDownItemBean("50492", "示例官方旗舰店（京东POP店）"))
                )
            ),

            SimpleTextInputBean(
                key = "order_no",
                hintStringId = R.string.text_sp3_order_info_hint3,
                labelId = R.string.text_sp3_order_info_lb3
            ),

            SimpleDropDownBean(
                key = "dvc_type",
                hintStringId = R.string.text_sp3_order_info_hint4,
                labelId = R.string.text_sp3_order_info_lb4,
                dropDownItems = listOf(
                    DropDownItemBean("1", "美腹仪"),
                    DropDownItemBean("2", "美容仪"),
                    DropDownItemBean("3", "美颈仪"),
                )
            ),

            CascadeDropDownBean(
                key = "dvc_sku",
                parentKey = "dvc_type",
                hintStringId = R.string.text_sp3_order_info_hint5,
                labelId = R.string.text_sp3_order_info_lb5,
                dropDownItems = mapOf(
                    "1" to listOf(DropDownItemBean("1", "黄色")),
                    "2" to listOf(DropDownItemBean("1", "黄色")),
                    "3" to listOf(DropDownItemBean("1", "黄色"))
                )
            ),

            SimpleFormTextBean(
                key = "order_time",
                labelId = R.string.text_sp3_order_info_lb6
            ),
        )

        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            BasicHeader(
                stringId = R.string.text_sp3_personal_info_title,
                onGoBack = goBackAction
            )

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(12.dp, 12.dp, 12.dp, 0.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                SpacingBox(
                    listOf(10, 5, 10, 5),
                    null,
                    Act1OrderInfoFormCardModifier,
                    Act1OrderInfoFormInnerModifier
                ) {
                    // params and setParams are forwarded unchanged, so edits made in the card go
                    // to the state created above.
                    form(
                        params,
                        setParams,
                        list
                    )
                }

                // The button gets the same params value and field list as the form, plus the
                // coroutine scope and goBackAction.
                PaddingRow(
                    padding = listOf(43, 20, 43, 0),
                    content = Act1OrderInfoSubmitButton(
                        params,
                        list,
                        context,
                        coroutineScope,
                        goBackAction
                    )
                )

                PaddingRow(padding = listOf(80, 80, 80, 80)) {
                    progressBar()
                }
            }
        }
    }

    companion object {
        /**
         * Each cast to String throws if params lacks that key or holds another type, so the caller
         * must fill name, id_card and phone first.
         */
        fun start(context: Context, params: HashMap<String, Any?>) {
            val intent = Intent(context, Act1OrderInfoActivity::class.java)
            intent.putExtra("name", params["name"] as String)
            intent.putExtra("id_card", params["id_card"] as String)
            intent.putExtra("phone", params["phone"] as String)
            context.startActivity(intent)
        }
    }


    @Composable
    private fun RowScope.progressBar() {
        // The row scope is passed on so the progress content is laid out inside the surrounding
        // PaddingRow.
        ComposableSingletons.Act1OrderInfoActivityKt.progressBar(this)
    }

    @Composable
    private fun form(
        params: HashMap<String, Any?>,
        setParams: (HashMap<String, Any?>) -> Unit,
        list: List<FormItemBean>
    ){
        SimpleForm(
            params = params,
            setParams = setParams,
            config = FormConfig(50.5, 60, 12.5, 12.5),
            list = list
        )
    }
}
