/*
 * Holds one look of a progress step: the image shown above its bottom text.
 */
package com.brinovel.chuangying.module

import com.brinovel.chuangying.component.SimpleImageBean
import com.brinovel.chuangying.component.SimpleTextBean

data class ProgressStepStatus(
    val img: SimpleImageBean,
    val bottomTxt: SimpleTextBean
)
