/*
 * Holds ready-made Compose content lambdas as values inside two nested objects, one per screen, so
 * each screen can pass the same lambda instance every time it composes instead of building a new
 * one. Every lambda has a RowScope receiver, so it can only be invoked where a RowScope is in
 * scope, such as a Row content slot. Both progress bars give ProgressModule the same two steps:
 * the same images and labels, with gold 0xFFD7A767 selected text and grey 0xFF8B8B8B default text
 * at 14 sp. They differ only in currentStep and in the step-1 image modifiers.
 */
package com.brinovel.chuangying.ui.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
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
    /**
     * Groups the content for the order info screen; its members are plain vals, so each is created
     * once when the object is first accessed and is not rebuilt per use.
     */
    object Act1OrderInfoActivityKt {
        /**
         * Points at the existing Act1OrderInfoSubmitText lambda rather than wrapping it in a new
         * one, so this val and that name hold the very same instance and anything composing either
         * gets identical content.
         */
        internal val submitText: @Composable RowScope.() -> Unit = Act1OrderInfoSubmitText

        /**
         * Builds the order info progress bar with currentStep set to 2, while the personal info
         * bar uses 1. Step 1 takes its image modifiers from the named values
         * Act1OrderInfoStep1SelectedImageModifier and Act1OrderInfoStep1DefaultImageModifier. Step
         * 2 builds inline deco lambdas instead; each takes the incoming Modifier and appends
         * padding(0, 0, 0, 12 dp). In start, top, end, bottom order, that leaves 12 dp only below
         * the image. Within a step, the selected and default statuses share the same label
         * resource and differ only in image resource and text colour.
         */
        internal val progressBar: @Composable RowScope.() -> Unit = {
                    ProgressModule(
                        currentStep = 2,
                        steps = listOf(
                                ProgressStep(
                                    step = 1,
                                    selectedStatus = ProgressStepStatus(
                                        img = SimpleImageBean(
                                            imgId = R.mipmap.sp3_progress_step1_selected,
                                            deco = Act1OrderInfoStep1SelectedImageModifier,
                                            ),
                                        bottomTxt = SimpleTextBean(
                                            stringId = R.string.text_sp3_personal_info_progress_txt_1,
                                            fontSize = 14.sp,
                                            color = Color(0xFFD7A767),
                                            ),
                                        ),
                                    defaultStatus = ProgressStepStatus(
                                        img = SimpleImageBean(
                                            imgId = R.mipmap.sp3_progress_step1_unselected,
                                            deco = Act1OrderInfoStep1DefaultImageModifier,
                                            ),
                                        bottomTxt = SimpleTextBean(
                                            stringId = R.string.text_sp3_personal_info_progress_txt_1,
                                            fontSize = 14.sp,
                                            color = Color(0xFF8B8B8B),
                                            ),
                                        ),
                                    ),
                                ProgressStep(
                                    step = 2,
                                    selectedStatus = ProgressStepStatus(
                                        img = SimpleImageBean(
                                            imgId = R.mipmap.sp3_progress_step2_selected,
                                            deco = {
                                                    modifier: Modifier ->
                                                 modifier.padding(
                                                    0.dp,
                                                    0.dp,
                                                    0.dp,
                                                    12.dp,
                                                )
                                            },
                                            ),
                                        bottomTxt = SimpleTextBean(
                                            stringId = R.string.text_sp3_personal_info_progress_txt_2,
                                            fontSize = 14.sp,
                                            color = Color(0xFFD7A767),
                                            ),
                                        ),
                                    defaultStatus = ProgressStepStatus(
                                        img = SimpleImageBean(
                                            imgId = R.mipmap.sp3_progress_step2_unselected,
                                            deco = {
                                                    modifier: Modifier ->
                                                 modifier.padding(
                                                    0.dp,
                                                    0.dp,
                                                    0.dp,
                                                    12.dp,
                                                )
                                            },
                                            ),
                                        bottomTxt = SimpleTextBean(
                                            stringId = R.string.text_sp3_personal_info_progress_txt_2,
                                            fontSize = 14.sp,
                                            color = Color(0xFF8B8B8B),
                                            ),
                                        ),
                                    ),
                                ),
                        )
                }
    }

    /**
     * Groups the content for the personal info screen. It repeats the two-step progress bar and
     * adds an explanation line and a label for the next button.
     */
    object Act1PersonalInfoActivityKt {
        /**
         * Shows the text_sp3_personal_info_explain string in grey 0xFF606060 at 12 sp, using
         * Material Text directly rather than a SimpleTextBean. stringResource is a composable
         * call, so the lookup happens each time this lambda composes and follows the current
         * configuration rather than being fixed when the object is created.
         */
        internal val explainText: @Composable RowScope.() -> Unit = {
                    Text(
                        text = stringResource(id = R.string.text_sp3_personal_info_explain),
                        color = Color(0xFF606060),
                        fontSize = 12.sp,
                        )
                }

        /**
         * Builds the label through SimpleText with a SimpleTextBean that carries only the resource
         * id, an 18 sp size and white colour. Since no String is passed, turning text_abdomen_next
         * into text is left to SimpleText.
         */
        internal val nextButtonText: @Composable RowScope.() -> Unit = {
                    SimpleText(
                        bean = SimpleTextBean(
                            stringId = R.string.text_abdomen_next,
                            fontSize = 18.sp,
                            color = Color.White,
                            ),
                        )
                }

        /**
         * Builds the personal info progress bar with currentStep set to 1. Its step list repeats
         * the order info one resource for resource and colour for colour. Here, however, all four
         * images (both steps, selected and default) get the inline deco that appends 12 dp of
         * bottom padding to the passed Modifier. Because the two lists are written out separately,
         * any change to an image, label, colour, font size or padding must be made in both bars to
         * keep the two screens matching.
         */
        internal val progressBar: @Composable RowScope.() -> Unit = {
                    ProgressModule(
                        currentStep = 1,
                        steps = listOf(
                                ProgressStep(
                                    step = 1,
                                    selectedStatus = ProgressStepStatus(
                                        img = SimpleImageBean(
                                            imgId = R.mipmap.sp3_progress_step1_selected,
                                            deco = {
                                                    modifier: Modifier ->
                                                 modifier.padding(
                                                    0.dp,
                                                    0.dp,
                                                    0.dp,
                                                    12.dp,
                                                )
                                            },
                                            ),
                                        bottomTxt = SimpleTextBean(
                                            stringId = R.string.text_sp3_personal_info_progress_txt_1,
                                            fontSize = 14.sp,
                                            color = Color(0xFFD7A767),
                                            ),
                                        ),
                                    defaultStatus = ProgressStepStatus(
                                        img = SimpleImageBean(
                                            imgId = R.mipmap.sp3_progress_step1_unselected,
                                            deco = {
                                                    modifier: Modifier ->
                                                 modifier.padding(
                                                    0.dp,
                                                    0.dp,
                                                    0.dp,
                                                    12.dp,
                                                )
                                            },
                                            ),
                                        bottomTxt = SimpleTextBean(
                                            stringId = R.string.text_sp3_personal_info_progress_txt_1,
                                            fontSize = 14.sp,
                                            color = Color(0xFF8B8B8B),
                                            ),
                                        ),
                                    ),
                                ProgressStep(
                                    step = 2,
                                    selectedStatus = ProgressStepStatus(
                                        img = SimpleImageBean(
                                            imgId = R.mipmap.sp3_progress_step2_selected,
                                            deco = {
                                                    modifier: Modifier ->
                                                 modifier.padding(
                                                    0.dp,
                                                    0.dp,
                                                    0.dp,
                                                    12.dp,
                                                )
                                            },
                                            ),
                                        bottomTxt = SimpleTextBean(
                                            stringId = R.string.text_sp3_personal_info_progress_txt_2,
                                            fontSize = 14.sp,
                                            color = Color(0xFFD7A767),
                                            ),
                                        ),
                                    defaultStatus = ProgressStepStatus(
                                        img = SimpleImageBean(
                                            imgId = R.mipmap.sp3_progress_step2_unselected,
                                            deco = {
                                                    modifier: Modifier ->
                                                 modifier.padding(
                                                    0.dp,
                                                    0.dp,
                                                    0.dp,
                                                    12.dp,
                                                )
                                            },
                                            ),
                                        bottomTxt = SimpleTextBean(
                                            stringId = R.string.text_sp3_personal_info_progress_txt_2,
                                            fontSize = 14.sp,
                                            color = Color(0xFF8B8B8B),
                                            ),
                                        ),
                                    ),
                                ),
                        )
                }
    }
}
