/*
 * One progress entry: the number compared with currentStep, two looks, and an optional column
 * modifier.
 */
package com.brinovel.chuangying.module

import androidx.compose.ui.Modifier

data class ProgressStep(
    val step: Int,
    val selectedStatus: ProgressStepStatus,
    val defaultStatus: ProgressStepStatus,
    val deco: (Modifier.() -> Modifier)? = null
)
