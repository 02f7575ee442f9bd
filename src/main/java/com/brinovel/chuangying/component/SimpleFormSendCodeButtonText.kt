/*
 * Builds the send-code button label on one line: while a timer handle is stored it shows the
 * seconds left, such as "42s", otherwise the send-code string resource.
 */
package com.brinovel.chuangying.component

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

import com.brinovel.chuangying.R

internal fun SimpleFormSendCodeButtonText(
    intervalRef: MutableState<Long?>,
    cd: MutableState<Int>
): @Composable() BoxScope.() -> Unit {
    return {
        Text(
            text = intervalRef.value?.toLong()?.let { "${cd.value}s" } ?: stringResource(R.string.text_login_bt_code),
            maxLines = 1
        )
    }
}
