/*
 * Declares one composable render method for objects that draw themselves.
 */
package com.brinovel.chuangying.component

import androidx.compose.runtime.Composable

interface IComponent {
    @Composable
    fun render()
}
