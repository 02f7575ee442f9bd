/*
 * Gives the send-code button a gray rounded border and a click that starts a once-per-second
 * countdown. The timer handle in intervalRef also marks that a countdown is running, and cd holds
 * the seconds left; the button text reads both states.
 */
package com.brinovel.chuangying.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.brinovel.chuangying.utils.clearInterval
import com.brinovel.chuangying.utils.setInterval

internal class SimpleFormSendCodeButtonModifier(
    private val intervalRef: MutableState<Long?>,
    private val cd: MutableState<Int>
): (Modifier) -> Modifier {
    override fun invoke(mod: Modifier): Modifier {
        return mod
            .border(BorderStroke(1.dp, Color.Gray), RoundedCornerShape(20.dp))
            .clickable {
                // A click while a timer handle is stored does nothing, so at most one interval
                // runs from this button.
                if(intervalRef.value == null) {
                    // tick once per second; at zero stop the timer and reset the countdown
                    intervalRef.value = setInterval(
                        {
                            if (cd.value > 0) {
                                cd.value -= 1
                            } else {
                                // Starting from 60, there are 60 decrements and then one more tick
                                // that clears the timer, so a new click works after about 61
                                // seconds.
                                intervalRef.value?.let {
                                    clearInterval(it)
                                    intervalRef.value = null
                                    cd.value = 60
                                }
                            }
                        }, 1000
                    )
                }
            }
    }
}
