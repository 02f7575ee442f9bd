/*
 * Builds the row content for a fixed-width, rounded, gold-coloured button that gates moving to the
 * order-info screen. The consent flag is captured by value when the lambda is built, so a caller
 * must build a new lambda after the flag changes. The parameter map is captured by reference, so
 * later edits to it are seen on click.
 */
package com.brinovel.chuangying.ui.activity

import android.content.Context
import android.widget.Toast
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
import com.brinovel.chuangying.component.FormItemBean
import com.brinovel.chuangying.component.formParamCheck
import com.brinovel.chuangying.utils.showToast
import java.util.HashMap

internal fun Act1PersonalInfoNextButton(
    checked: Boolean,
    context: Context,
    params: HashMap<String, Any?>,
    formItemList: List<FormItemBean>,
) : @Composable RowScope.() -> Unit {

    // Each run of the returned lambda emits one Button into the caller's row.
    return {
        Button(
            // Requires the privacy policy to be accepted before validating the form
            onClick = {
                when {
                    // Without consent, only a short toast is shown and the form is not checked.
                    !checked -> showToast(context, "请点击同意隐私政策", Toast.LENGTH_SHORT)
                    // Navigation happens only when formParamCheck returns true, and the same
                    // params map is passed on to the next screen.
                    formParamCheck(params, formItemList, context) -> Act1OrderInfoActivity.start(context, params)
                }
            },
            modifier = Modifier
                .width(170.dp)
                .clip(RoundedCornerShape(20.dp)),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color(0xFFDFAC6C)
            ),
            content = ComposableSingletons.Act1PersonalInfoActivityKt.nextButtonText
        )
    }
}
