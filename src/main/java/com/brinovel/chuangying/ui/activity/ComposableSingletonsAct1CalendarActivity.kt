/*
 * Provides three reusable composable slots for a calendar screen: a legend row pairing a grey
 * circle icon with an "uploaded photos" label, a dropdown field showing the selected item's text
 * next to a down arrow, and plain text for each dropdown option. The two dropdown slots take a
 * nullable DropDownItemBean and show empty text when it is null.
 */
package com.brinovel.chuangying.ui.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.brinovel.chuangying.R
import com.brinovel.chuangying.component.DropDownItemBean

object ComposableSingletonsAct1CalendarActivity {
  /**
   * The icon is 25 dp square and is followed by a 13 dp gap, then a 10 sp grey label.
   */
  internal val uploadedLegend: @Composable RowScope.() -> Unit = {
    Image(painter = painterResource(id = R.mipmap.sp3_icon_grey_circle), contentDescription = "",
        modifier = Modifier.width(25.dp).height(25.dp))
    Spacer(modifier = Modifier.width(13.dp))
    Text(text = "已上传照片", color = Color(0xFFA0A0A0), fontSize = 10.sp)
  }

  /**
   * The row is centred in its Box, fills the box height and has a fixed 55 dp width. SpaceBetween
   * places the label and the 10 by 9 dp arrow at opposite ends.
   */
  internal val deviceSelectField: @Composable BoxScope.(DropDownItemBean?) -> Unit = { item ->
    Row(modifier = Modifier.align(Alignment.Center).fillMaxHeight().width(55.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically) {
      // A null item gives an empty label, leaving only the arrow visible.
      Text(text = item?.text ?: "", color = Color(0xFFD7A767), fontSize = 13.sp)
      Image(painter = painterResource(id = R.mipmap.sp3_icon_arrow_down), contentDescription = "",
          modifier = Modifier.width(10.dp).height(9.dp))
    }
  }

  /**
   * Keeps the default text colour, while the field label above uses a fixed colour; both are 13
   * sp, and a null item shows empty text.
   */
  internal val deviceOptionText: @Composable RowScope.(DropDownItemBean?) -> Unit = { item ->
    Text(text = item?.text ?: "", fontSize = 13.sp)
  }
}
