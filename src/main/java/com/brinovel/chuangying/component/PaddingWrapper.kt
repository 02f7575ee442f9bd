/*
 * Wraps Compose Row, Box and Column in fixed modifier chains so screens can set spacing with plain
 * Int lists in dp. Every padding or margin list is read by index as start, top, end and bottom, so
 * it needs at least four entries or indexing throws. Optional deco lambdas take the chain built so
 * far and return a new one, and where they are applied decides which spacing their effects
 * include.
 */
package com.brinovel.chuangying.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun PaddingRow(
    padding: List<Int>,
    deco: ((Modifier) -> Modifier)? = null,
    horizontalArrangement: Arrangement.Horizontal? = null,
    content: @Composable RowScope.() -> Unit,
) {
    var modifier: Modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(
            start = padding[0].dp,
            top = padding[1].dp,
            end = padding[2].dp,
            bottom = padding[3].dp,
        )
    // Deco runs after the padding, so a background or border it adds covers only the padded inner
    // area, not the padding band.
    deco?.let {
        modifier = it.invoke(modifier)
    }
    Row(
        modifier = modifier,
        horizontalArrangement = if (horizontalArrangement != null) horizontalArrangement else Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        content()
    }
}

@Composable
fun FixedBox(
    width: Int? = null,
    height: Int? = null,
    deco: ((Modifier) -> Modifier)? = null,
    content: @Composable BoxScope.() -> Unit
) {
    // Deco runs before sizing, so what it adds sits outside the width and height set below.
    var modifier: Modifier = Modifier
    deco?.let {
        modifier = it.invoke(modifier)
    }
    // A null width or height fills the parent in that direction; for example width 40 with a null
    // height gives a 40dp-wide box at full height.
    modifier = if (width != null) {
        modifier.width(width.dp)
    } else {
        modifier.fillMaxWidth()
    }
    modifier = if (height != null) {
        modifier.height(height.dp)
    } else {
        modifier.fillMaxHeight()
    }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The outer box aligns to TopStart, but this wrap-content box aligns itself to Center, so
        // content is centred in the fixed area.
        Box(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.Center)
        ) {
            content()
        }
    }
}

@Composable
fun SpacingBox(
    padding: List<Int>? = null,
    margin: List<Int>? = null,
    deco: ((Modifier) -> Modifier)? = null,
    innerDeco: ((Modifier) -> Modifier)? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    var modifier: Modifier = Modifier
        .wrapContentSize()
    deco?.let {
        modifier = it.invoke(modifier)
    }
    // Margin comes after deco, so anything deco draws also spans the margin band.
    margin?.let {
        modifier = modifier.padding(
            start = it[0].dp,
            top = it[1].dp,
            end = it[2].dp,
            bottom = it[3].dp,
        )
    }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        var innerM: Modifier = Modifier
            .wrapContentSize()
        innerDeco?.let {
            innerM = it.invoke(innerM)
        }
        // Padding follows innerDeco and the centring, so innerDeco effects surround the padding;
        // padding [8,4,8,4] adds 8dp at start and end and 4dp at top and bottom.
        innerM = innerM.align(Alignment.Center)
        padding?.let {
            innerM = innerM.padding(
                start = it[0].dp,
                top = it[1].dp,
                end = it[2].dp,
                bottom = it[3].dp,
            )
        }
        Box(
            modifier = innerM,
        ) {
            content()
        }
    }
}

@Composable
fun PaddingColumn(
    padding: List<Int>,
    content: @Composable ColumnScope.() -> Unit,
) {
    val modifier: Modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(
            start = padding[0].dp,
            top = padding[1].dp,
            end = padding[2].dp,
            bottom = padding[3].dp,
        )
    // Children are centred on both axes within the padded full-width column.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        content()
    }
}
