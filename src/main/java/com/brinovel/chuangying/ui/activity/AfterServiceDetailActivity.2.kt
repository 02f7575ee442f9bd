package com.brinovel.chuangying.ui.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.accompanist.appcompattheme.AppCompatTheme
import com.brinovel.chuangying.component.BasicHeader
import com.brinovel.chuangying.component.IComponent

@Composable
private fun ContentView(list: List<IComponent>, titleId: Int, onGoBack: () -> Unit) {

    AppCompatTheme {
        Column(
            modifier = Modifier
                .background(color = Color(0xfffafafa))
                .fillMaxSize()
        ) {
            BasicHeader(res = titleId, onGoBack)

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .background(Color.Transparent)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .weight(1f)
            ) {
                list.forEach {
                    it.render()
                }
            }
        }
    }
}
