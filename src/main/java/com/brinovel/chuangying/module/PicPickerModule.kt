/*
 * Shows a modal dialog for taking a photo with the device camera app, with face-capture tips below
 * the action and a cancel row at the bottom. Back press or a tap outside the card calls
 * setOpenPopup(false). Tapping the top row first asks for permission through
 * tryGetPhotoPermission, and only a true result from that callback goes on to
 * takePhotoWithCameraApp with the same activity.
 */
package com.brinovel.chuangying.module

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.SecureFlagPolicy

import com.brinovel.chuangying.component.FixedBox
import com.brinovel.chuangying.utils.takePhotoWithCameraApp
import com.brinovel.chuangying.utils.tryGetPhotoPermission

/**
 * The caller holds the open flag; this composable only ever sets it to false, and only on a
 * dismiss request. The activity is passed both to the permission request and to the camera launch.
 */
@Composable
fun PicPicker(
    setOpenPopup: (Boolean) -> Unit,
    setUrl: (String) -> Unit,
    activity: ComponentActivity
) {
    // SecureOff means the dialog window does not set the secure flag, so screenshots and screen
    // recording of it are not blocked.
    Dialog(
        onDismissRequest = {
            setOpenPopup(false)
        },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            securePolicy = SecureFlagPolicy.SecureOff
        )
    ) {
        // The card is clipped to 20dp rounded corners before the light grey background is drawn,
        // so the fill follows the rounded shape.
        FixedBox(
            width = 312,
            height = 211,
            deco = {
                it.clip(RoundedCornerShape(20.dp)).background(Color(0xFFEFEFEF))
            }
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                FixedBox(
                    height = 78,
                    deco = {
                        it.clickable {
                            // Take a photo once the camera permission is granted
                            tryGetPhotoPermission(activity) {
                                // If permission is denied, nothing happens. The dialog is not
                                // closed here in either case, so it stays open after the camera
                                // app is started.
                                if (it) takePhotoWithCameraApp(activity)
                            }
                        }
                    }
                ) {
                    // The modifier lambda returns its input unchanged, so the label gets no extra
                    // modifier beyond the fill and centering flags.
                    TextTip(
                        text = "拍摄 / Take photo",
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalAlignment = Alignment.CenterVertically,
                        fillWidth = true,
                        fillHeight = true,
                        modifier = {
                            it
                        }
                    )
                }
                Divider()
                FixedBox(
                    height = 73,
                ) {
                    // trimIndent drops the blank first line and the shared leading indentation, so
                    // each tip starts at the left edge.
                    TextTip(
                        text = """
                            Tips:
                            1. Using polarized colored lenses will make the face not recognizable.
                            2. When using anti-fog glasses, the camera needs to remain a distance to avoid being affected by liquid on the glasses.
                            3. Keeping a large distance between the face and the screen, distance of 20-40 cm is appropriate.""".trimIndent(),
                        fillWidth = true,
                        modifier = {
                            it
                        }
                    )
                }
                Divider()
                // This row only sets a background; no click handling is attached in its
                // decoration.
                FixedBox(
                    height = 59,
                    deco = {
                        it.background(Color(0xFFD7A767))
                    }
                ) {
                    TextTip(
                        text = "取消 / Cancel",
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalAlignment = Alignment.CenterVertically,
                        fillWidth = true,
                        fillHeight = true,
                        modifier = {
                            it
                        }
                    )
                }
            }
        }
    }
}
