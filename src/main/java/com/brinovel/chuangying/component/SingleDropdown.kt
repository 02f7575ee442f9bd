/*
 * Renders the selected option's text in gold next to a caller-supplied icon, inside a box that the
 * caller decorates and that opens a DropdownMenu of every option when clicked. The caller owns the
 * selection: picking an item passes it to setSelected and closes the menu, and nothing here stores
 * which item is chosen.
 */
package com.brinovel.chuangying.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * 单选下拉框：显示选中项，点击展开选项列表
 */
@Composable
fun SingleDropdown(
    selected: DropDownItemBean,
    setSelected: (DropDownItemBean) -> Unit,
    options: List<DropDownItemBean>,
    deco: (Modifier) -> Modifier,
    showIcon: @Composable RowScope.() -> Unit,
    neutralSeparator: @Composable () -> Unit = {}
) {
    // Only the open state lives here, remembered across recompositions.
    val (expanded, setExpanded) = remember { mutableStateOf(false) }
    // deco styles the bare Modifier first, and the click handler is appended after it.
    Box(modifier = deco(Modifier).clickable { setExpanded(true) }) {
        Row(modifier = Modifier.align(Alignment.Center), verticalAlignment = Alignment.CenterVertically) {
            Text(text = selected.text, color = Color(0xFFD7A767), fontSize = 13.sp)
            showIcon()
        }
        // Dismissing the menu, for example by tapping outside it, only closes it and leaves the
        // selection unchanged.
        DropdownMenu(expanded = expanded, onDismissRequest = { setExpanded(false) }) {
            options.forEachIndexed { index, item ->
                DropdownMenuItem(onClick = {
                    setSelected(item)
                    setExpanded(false)
                }) {
                    Text(text = item.text, fontSize = 13.sp)
                }
                // Separators go only between items, so three options yield two separators.
                if (index < options.size - 1) neutralSeparator()
            }
        }
    }
}
