/*
 * Draws a horizontal row of progress steps, one column per ProgressStep, spread evenly across the
 * full width. Each column shows an image above a text. Both come from the step's selected status
 * when its number equals currentStep, and from its default status otherwise.
 */
package com.brinovel.chuangying.module

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.brinovel.chuangying.component.SimpleImage
import com.brinovel.chuangying.component.SimpleText

@Composable
fun ProgressModule(currentStep: Int, steps: List<ProgressStep>, deco: (Modifier.() -> Modifier)? = null) {
    // The row-level deco receives a bare Modifier, so whatever it adds comes before fillMaxWidth
    // and wrapContentHeight in the chain.
    Row(
        modifier = (deco?.invoke(Modifier) ?: Modifier)
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Selection matches by equality with step.step, not by list position. Duplicate step
        // numbers all appear selected, and no step does if currentStep matches none.
        steps.forEach { step ->
            val status = if (currentStep == step.step) step.selectedStatus else step.defaultStatus

            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .wrapContentWidth()
                    .run {
                        if (step.deco != null) {
                            step.deco.invoke(this)
                        }else{
                            this
                        }
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                SimpleImage(status.img)
                SimpleText(status.bottomTxt)
            }
        }
    }
}
