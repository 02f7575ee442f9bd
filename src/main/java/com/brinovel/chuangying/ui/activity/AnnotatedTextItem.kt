package com.brinovel.chuangying.ui.activity

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

import com.brinovel.chuangying.component.IComponent
import com.brinovel.chuangying.utils.applyPadding

/**
生成带有样式的文本.
Render for annotated text.

 @param [colorTexts] 一组文本和颜色信息.
 Group of text and color information.
 @param [fontSize] 字号大小.
 Font size.
 @param [isClick] 是否允许点击.
 Whether clicks are allowed.
 @param [fontWeight] 字重.
 Font weight.
 @param [onClick] 文本点击时触发.
 Trigger on text clicked.
 @param [paddingList] paddingList: List of padding values.

 */
internal class AnnotatedTextItem(
    val colorTexts: List<ColorText>,
    val fontSize: Int,
    val isClick: Boolean,
    val fontWeight: FontWeight = FontWeight.Normal,
    val onClick: (() -> Unit)?,
    val paddingList: List<Int>?
) :
    IComponent {
    /**
     * Draws one Text whose spans follow colorTexts order with nothing between them; an empty list
     * gives an empty Text.
     */
    @Composable
    override fun render() {
        val annotatedString = buildAnnotatedString {
            // Each color is an ARGB Long, so 0xFFFF0000 is opaque red; the top byte is alpha, and
            // without it the span is transparent.
            colorTexts.forEachIndexed { index, colorText ->
                withStyle(style = SpanStyle(color = Color(colorText.color))) {
                    append(stringResource(colorText.stringId))
                }
                if (index < colorTexts.size - 1) {
                    // 不是最后一个元素，追加分隔串（空串）
                    // If not the last one, append an empty separator.
                    append("")
                }
            }
        }
        val clickModifier = (
            if (isClick) {
                Modifier.clickable {
                    // With isClick true and onClick null, the text still takes clicks but does
                    // nothing.
                    onClick?.invoke()
                }
            } else {
                Modifier
            }
        ).applyPadding(paddingList)
        Text(
            text = annotatedString,
            modifier = clickModifier,
            fontSize = fontSize.sp,
            fontWeight = fontWeight
        )
    }
}
