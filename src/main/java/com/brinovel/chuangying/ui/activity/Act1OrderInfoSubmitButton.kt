/*
 * Builds the order info form's submit button as a RowScope composable lambda for the caller to
 * place in a row. On click it checks the shared params map against formItemList. It then turns the
 * chosen dropdown entries and text fields into a UserDvcBean and sends it through KAPIService on
 * the IO dispatcher, inside the given scope. Only a response with status 0 opens MainActivity and
 * then calls onGoBack. A failed check, any other status or an exception leaves the screen
 * unchanged.
 */
package com.brinovel.chuangying.ui.activity

import android.content.Context
import android.util.Log
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.brinovel.chuangying.api.KAPIService
import com.brinovel.chuangying.api.UserDvcBean
import com.brinovel.chuangying.component.DropDownItemBean
import com.brinovel.chuangying.component.FormItemBean
import com.brinovel.chuangying.component.formParamCheck
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun Act1OrderInfoSubmitButton(
    params: HashMap<String, Any?>,
    formItemList: List<FormItemBean>,
    context: Context,
    scope: CoroutineScope,
    onGoBack: () -> Unit,
) : @Composable RowScope.() -> Unit {
    return {
        val buttonColors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFFDFAC6C))
        val buttonModifier = Modifier.width(170.dp).clip(RoundedCornerShape(20.dp))
        val onClickAction = {
            if (formParamCheck(params, formItemList, context)) {
                // Dropdown fields are stored as DropDownItemBean, so their value is read. A
                // missing dvc_type becomes 0, and a value of "3" becomes 3. A missing platform,
                // shop or SKU falls back to empty.
                val userDvcBean = UserDvcBean(
                    dvcType = (params["dvc_type"] as DropDownItemBean?)?.value?.toShort() ?: 0,
                    name = params["name"] as String?,
                    idCard = params["id_card"] as String?,
                    phoneNum = params["phone"] as String?,
                    platformId = (params["platform_id"] as DropDownItemBean?)?.value ?: "",
                    shopNo = (params["shop_no"] as DropDownItemBean?)?.value ?: "",
                    skuNo = (params["dvc_sku"] as DropDownItemBean?)?.value ?: ""
                )
                scope.launch {
                    var result = false
                    // result is written inside the IO block and read only after withContext
                    // returns, so navigation waits for the request. Exceptions are only logged and
                    // leave result false.
                    withContext(Dispatchers.IO) {
                        try {
                            val instance = KAPIService.instance
                            val kresponse = instance.addUserDvc(userDvcBean)
                            result = kresponse.status == 0
                        } catch (e: Exception) {
                            Log.e("orderinfo", e.message + e.stackTrace)
                        }
                    }
                    if (result) {
                        MainActivity.start(context)
                        onGoBack()
                    }
                }
            }
        }

        Button(onClick = onClickAction, modifier = buttonModifier, colors = buttonColors, content = ComposableSingletons.Act1OrderInfoActivityKt.submitText)
    }
}
