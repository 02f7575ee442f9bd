/*
 * Shows a Compose menu of seven entries, each built from a string resource and a number from 1 to
 * 7. ContentView receives the list and two callbacks: the first logs the value it receives and
 * opens AfterServiceDetailActivity with it, and the second finishes this activity.
 */
package com.brinovel.chuangying.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.brinovel.chuangying.R

class AfterServiceMenuActivity : ComponentActivity() {
    companion object {
        /**
         * Uses a plain intent with no extras, so callers need only a Context.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AfterServiceMenuActivity::class.java))
        }
    }

    private var items = listOf(
        MenuItemBean(R.string.text_as_list_item1, 1),
        MenuItemBean(R.string.text_as_list_item2, 2),
        MenuItemBean(R.string.text_as_list_item3, 3),
        MenuItemBean(R.string.text_as_list_item4, 4),
        MenuItemBean(R.string.text_as_list_item5, 5),
        MenuItemBean(R.string.text_as_list_item6, 6),
        MenuItemBean(R.string.text_as_list_item7, 7)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ContentView(items, {
                Log.v("menuitemClick", "itemId:${it}")
                // Using this activity as the Context pushes the detail screen above the menu, so
                // going back returns here.
                AfterServiceDetailActivity.start(this, it)
            }, {
                finish()
            })
        }
    }
}
