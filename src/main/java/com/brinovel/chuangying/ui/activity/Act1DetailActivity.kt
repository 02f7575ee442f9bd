/*
 * Shows a Compose screen whose Material colors come from the current AppCompat theme, with a back
 * action and an open flag for a device-picker popup. onCreate hands ContentView a remembered back
 * handler. ContentView keeps the popup flag and passes its value, its setter and the activity into
 * Act1DetailContent.
 */
package com.brinovel.chuangying.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.google.accompanist.appcompattheme.createAppCompatTheme
import com.brinovel.chuangying.module.Act1DevicePickerPopUp

class Act1DetailActivity : ComponentActivity() {
    companion object {

        /**
         * No extras are put on the intent, so the screen opens with no input.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, Act1DetailActivity::class.java))
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Keying remember on the activity keeps one back handler across recompositions.
            ContentView(onGoBack = remember(this) { Act1DetailActivityGoBack(this) })
        }
    }


    @Composable
    fun showPopup(
        setOpenPopup: (Boolean) -> Unit,
        onDismiss: () -> Unit
    ) {
        // The picker is not remembered, so each recomposition builds a new one.
        val popUp = Act1DevicePickerPopUp(this)
        Popup(
            alignment = Alignment.Center,
            onDismissRequest = onDismiss,
            properties = PopupProperties(),
            content = Act1DetailPopupContent(popUp, setOpenPopup)
        )
    }


    @Composable
    private fun ContentView(onGoBack: () -> Unit) {
        // The popup starts closed; remember, not rememberSaveable, so the flag resets after
        // recreation.
        val (openPopup, setOpenPopup) = remember { mutableStateOf(false) }

        // The AppCompat theme must yield colors, because the non-null assertion below throws if
        // they are null.
        val (colors, typography) = LocalContext.current.createAppCompatTheme()

        MaterialTheme(
            colors = colors!!,
            content = Act1DetailContent(onGoBack, openPopup, this, setOpenPopup)
        )
    }

}
