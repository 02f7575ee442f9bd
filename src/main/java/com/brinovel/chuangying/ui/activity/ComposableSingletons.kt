package com.brinovel.chuangying.ui.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brinovel.chuangying.R
import com.brinovel.chuangying.component.SimpleImageBean
import com.brinovel.chuangying.component.SimpleText
import com.brinovel.chuangying.component.SimpleTextBean
import com.brinovel.chuangying.module.ProgressModule
import com.brinovel.chuangying.module.ProgressStep
import com.brinovel.chuangying.module.ProgressStepStatus

// Cached composable lambdas shared by the order info and personal info screens.
object ComposableSingletons {
    object Act1OrderInfoActivityKt {
        internal val `lambda-1`: Function3<RowScope, Composer, Int, Unit> =
            composableLambdaInstance(
                key = -985534605,
                tracked = false,
                block = ComposableSingletonsAct1OrderInfoActivityKtClosure,
                ) as Function3<RowScope, Composer, Int, Unit>

        internal val `lambda-2`: Function3<RowScope, Composer, Int, Unit> =
            composableLambdaInstance(
                key = -985534886,
                tracked = false,
                block = @Composable fun RowScope.() {
                    ProgressModule(
                        currentStep = 2,
                        steps = listOf(
                                ProgressStep(
                                    idx = 1,
                                    selectedStatus = ProgressStepStatus(
                                        statusIcon = SimpleImageBean(
                                            imageId = R.mipmap.sp3_progress_step1_selected,
                                            modifier = ComposableSingletonsAct1OrderInfoActivityKtClosure2x1,
                                            ),
                                        statusTxt = SimpleTextBean(
                                            textId = R.string.text_sp3_personal_info_progress_txt_1,
                                            fontSize = 14.sp,
                                            color = Color(0xFFD7A767),
                                            ),
                                        ),
                                    unselectedStatus = ProgressStepStatus(
                                        statusIcon = SimpleImageBean(
                                            imageId = R.mipmap.sp3_progress_step1_unselected,
                                            modifier = ComposableSingletonsAct1OrderInfoActivityKtClosure2x2,
                                            ),
                                        statusTxt = SimpleTextBean(
                                            textId = R.string.text_sp3_personal_info_progress_txt_1,
                                            fontSize = 14.sp,
                                            color = Color(0xFF8B8B8B),
                                            ),
                                        ),
                                    ),
                                ProgressStep(
                                    idx = 2,
                                    selectedStatus = ProgressStepStatus(
                                        statusIcon = SimpleImageBean(
                                            imageId = R.mipmap.sp3_progress_step2_selected,
                                            modifier = {
                                                    modifier: Modifier ->
                                                 modifier.padding(
                                                    0.dp,
                                                    0.dp,
                                                    0.dp,
                                                    12.dp,
                                                )
                                            },
                                            ),
                                        statusTxt = SimpleTextBean(
                                            textId = R.string.text_sp3_personal_info_progress_txt_2,
                                            fontSize = 14.sp,
                                            color = Color(0xFFD7A767),
                                            ),
                                        ),
                                    unselectedStatus = ProgressStepStatus(
                                        statusIcon = SimpleImageBean(
                                            imageId = R.mipmap.sp3_progress_step2_unselected,
                                            modifier = {
                                                    modifier: Modifier ->
                                                 modifier.padding(
                                                    0.dp,
                                                    0.dp,
                                                    0.dp,
                                                    12.dp,
                                                )
                                            },
                                            ),
                                        statusTxt = SimpleTextBean(
                                            textId = R.string.text_sp3_personal_info_progress_txt_2,
                                            fontSize = 14.sp,
                                            color = Color(0xFF8B8B8B),
                                            ),
                                        ),
                                    ),
                                ),
                        )
                },
                ) as Function3<RowScope, Composer, Int, Unit>
    }

    object Act1PersonalInfoActivityKt {
        internal val `lambda-1`: Function3<RowScope, Composer, Int, Unit> =
            composableLambdaInstance(
                key = -985531225,
                tracked = false,
                block = @Composable fun RowScope.() {
                    Text(
                        text = stringResource(id = R.string.text_sp3_personal_info_explain),
                        color = Color(0xFF606060),
                        fontSize = 12.sp,
                        )
                },
                ) as Function3<RowScope, Composer, Int, Unit>

        internal val `lambda-2`: Function3<RowScope, Composer, Int, Unit> =
            composableLambdaInstance(
                key = -985537758,
                tracked = false,
                block = @Composable fun RowScope.() {
                    SimpleText(
                        simpleText = SimpleTextBean(
                            textId = R.string.text_abdomen_next,
                            fontSize = 18.sp,
                            color = Color.White,
                            ),
                        )
                },
                ) as Function3<RowScope, Composer, Int, Unit>

        internal val `lambda-3`: Function3<RowScope, Composer, Int, Unit> =
            composableLambdaInstance(
                key = -985538032,
                tracked = false,
                block = @Composable fun RowScope.() {
                    ProgressModule(
                        currentStep = 1,
                        steps = listOf(
                                ProgressStep(
                                    idx = 1,
                                    selectedStatus = ProgressStepStatus(
                                        statusIcon = SimpleImageBean(
                                            imageId = R.mipmap.sp3_progress_step1_selected,
                                            modifier = {
                                                    modifier: Modifier ->
                                                 modifier.padding(
                                                    0.dp,
                                                    0.dp,
                                                    0.dp,
                                                    12.dp,
                                                )
                                            },
                                            ),
                                        statusTxt = SimpleTextBean(
                                            textId = R.string.text_sp3_personal_info_progress_txt_1,
                                            fontSize = 14.sp,
                                            color = Color(0xFFD7A767),
                                            ),
                                        ),
                                    unselectedStatus = ProgressStepStatus(
                                        statusIcon = SimpleImageBean(
                                            imageId = R.mipmap.sp3_progress_step1_unselected,
                                            modifier = {
                                                    modifier: Modifier ->
                                                 modifier.padding(
                                                    0.dp,
                                                    0.dp,
                                                    0.dp,
                                                    12.dp,
                                                )
                                            },
                                            ),
                                        statusTxt = SimpleTextBean(
                                            textId = R.string.text_sp3_personal_info_progress_txt_1,
                                            fontSize = 14.sp,
                                            color = Color(0xFF8B8B8B),
                                            ),
                                        ),
                                    ),
                                ProgressStep(
                                    idx = 2,
                                    selectedStatus = ProgressStepStatus(
                                        statusIcon = SimpleImageBean(
                                            imageId = R.mipmap.sp3_progress_step2_selected,
                                            modifier = {
                                                    modifier: Modifier ->
                                                 modifier.padding(
                                                    0.dp,
                                                    0.dp,
                                                    0.dp,
                                                    12.dp,
                                                )
                                            },
                                            ),
                                        statusTxt = SimpleTextBean(
                                            textId = R.string.text_sp3_personal_info_progress_txt_2,
                                            fontSize = 14.sp,
                                            color = Color(0xFFD7A767),
                                            ),
                                        ),
                                    unselectedStatus = ProgressStepStatus(
                                        statusIcon = SimpleImageBean(
                                            imageId = R.mipmap.sp3_progress_step2_unselected,
                                            modifier = {
                                                    modifier: Modifier ->
                                                 modifier.padding(
                                                    0.dp,
                                                    0.dp,
                                                    0.dp,
                                                    12.dp,
                                                )
                                            },
                                            ),
                                        statusTxt = SimpleTextBean(
                                            textId = R.string.text_sp3_personal_info_progress_txt_2,
                                            fontSize = 14.sp,
                                            color = Color(0xFF8B8B8B),
                                            ),
                                        ),
                                    ),
                                ),
                        )
                },
                ) as Function3<RowScope, Composer, Int, Unit>
    }
}
