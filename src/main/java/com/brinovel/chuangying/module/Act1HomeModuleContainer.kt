/*
 * Embeds the home module's Compose UI in a View hierarchy: the component is prepared once per view
 * and rendered from Content.
 */
package com.brinovel.chuangying.module

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView

/**
 * [Act1HomeModuleContainer] is an [AbstractComposeView] that hosts
 * an [Act1HomeModule] inside Android Views.
 */
class Act1HomeModuleContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AbstractComposeView(context, attrs) {
    /**
     * Prepared at construction, so every recomposition renders the same component.
     */
    private val component = Act1HomeModule.getInstance(context).prepare()

    @Composable
    override fun Content() {
        component.render()
    }
}
