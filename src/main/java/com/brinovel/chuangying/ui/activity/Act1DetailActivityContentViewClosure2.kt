package com.brinovel.chuangying.ui.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.material.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.brinovel.chuangying.R
import com.brinovel.chuangying.component.BasicHeader

import kotlin.jvm.internal.Lambda

internal class Act1DetailActivityContentViewClosure2(private val onGoBack: () -> Unit, private val dirty: Int, private val openPopup: Boolean, private val activity: Act1DetailActivity, private val setOpenPopup: (Boolean) -> Unit) : Lambda(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip recomposition when nothing changed
        if ((changed and 0xb) xor 0x2 != 0 || !composer.skipping) {
            run {
                val modifier: Modifier = Modifier.fillMaxWidth()
                val dirty: Int = this@Act1DetailActivityContentViewClosure2.dirty
                composer.startReplaceableGroup(-1113030915)
                sourceInformation(composer, "C(Column)P(2,3,1)76@3834L61,77@3900L133:Column.kt#2w3rfo")
                val measurePolicy: MeasurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                composer.startReplaceableGroup(1376089394)
                sourceInformation(composer, "C(Layout)P(!1,2)72@2847L7,73@2902L7,74@2961L7,75@2973L460:Layout.kt#80mrfh")
                sourceInformationMarkerStart(composer, 103361330, "C:CompositionLocal.kt#9igjgp")
                val density: Density = composer.consume(LocalDensity)
                sourceInformationMarkerEnd(composer)
                sourceInformationMarkerStart(composer, 103361330, "C:CompositionLocal.kt#9igjgp")
                val layoutDirection: LayoutDirection = composer.consume(LocalLayoutDirection)
                sourceInformationMarkerEnd(composer)
                sourceInformationMarkerStart(composer, 103361330, "C:CompositionLocal.kt#9igjgp")
                val viewConfiguration: ViewConfiguration = composer.consume(LocalViewConfiguration)
                sourceInformationMarkerEnd(composer)
                val constructor: Function0<ComposeUiNode> = ComposeUiNode.Constructor
                val materializer: Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> = materializerOf(modifier)
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                val constructor_impl: Composer = Updater.constructor_impl(composer)
                Updater.set_impl_2(constructor_impl, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater.set_impl_2(constructor_impl, density, ComposeUiNode.SetDensity)
                Updater.set_impl_2(constructor_impl, layoutDirection, ComposeUiNode.SetLayoutDirection)
                Updater.set_impl_2(constructor_impl, viewConfiguration, ComposeUiNode.SetViewConfiguration)
                composer.enableReusing()
                materializer.invoke(SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(276693625)
                sourceInformation(composer, "C78@3948L9:Column.kt#2w3rfo")
                val columnScopeInstance: ColumnScope = ColumnScopeInstance
                BasicHeader(R.string.text_sp3_act_detail_title, onGoBack, 0xFFFFFFFFL, 0xFFDFAC6CL, R.mipmap.ic_back_white, composer, ((dirty shl 3) and 112) or 3456, 0)
                val weight: Modifier = with(columnScopeInstance) {
                    Modifier.background(Color.Transparent).fillMaxWidth().verticalScroll(rememberScrollState(0, composer, 0, 1)).weight(1F, false)
                }
                composer.startReplaceableGroup(-1113030915)
                sourceInformation(composer, "C(Column)P(2,3,1)76@3834L61,77@3900L133:Column.kt#2w3rfo")
                val measurePolicy2: MeasurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.CenterHorizontally, composer, 48)
                composer.startReplaceableGroup(1376089394)
                sourceInformation(composer, "C(Layout)P(!1,2)72@2847L7,73@2902L7,74@2961L7,75@2973L460:Layout.kt#80mrfh")
                sourceInformationMarkerStart(composer, 103361330, "C:CompositionLocal.kt#9igjgp")
                val density2: Density = composer.consume(LocalDensity)
                sourceInformationMarkerEnd(composer)
                sourceInformationMarkerStart(composer, 103361330, "C:CompositionLocal.kt#9igjgp")
                val layoutDirection2: LayoutDirection = composer.consume(LocalLayoutDirection)
                sourceInformationMarkerEnd(composer)
                sourceInformationMarkerStart(composer, 103361330, "C:CompositionLocal.kt#9igjgp")
                val viewConfiguration2: ViewConfiguration = composer.consume(LocalViewConfiguration)
                sourceInformationMarkerEnd(composer)
                val constructor2: Function0<ComposeUiNode> = ComposeUiNode.Constructor
                val materializer2: Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> = materializerOf(weight)
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor2)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                val constructor_impl2: Composer = Updater.constructor_impl(composer)
                Updater.set_impl_2(constructor_impl2, measurePolicy2, ComposeUiNode.SetMeasurePolicy)
                Updater.set_impl_2(constructor_impl2, density2, ComposeUiNode.SetDensity)
                Updater.set_impl_2(constructor_impl2, layoutDirection2, ComposeUiNode.SetLayoutDirection)
                Updater.set_impl_2(constructor_impl2, viewConfiguration2, ComposeUiNode.SetViewConfiguration)
                composer.enableReusing()
                materializer2.invoke(SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(276693625)
                sourceInformation(composer, "C78@3948L9:Column.kt#2w3rfo")
                val columnScopeInstance2: ColumnScope = ColumnScopeInstance
                Image(painterResource(R.mipmap.sp3_act_detail, composer, 0), "", Modifier.fillMaxWidth(), null, ContentScale.FillWidth, 0F, null, composer, 25016, 104)
                val m: Modifier = Modifier.background(Color(0xFFDFAC6CL)).height(65.dp).fillMaxWidth()
                composer.startReplaceableGroup(1157296644)
                sourceInformation(composer, "C(remember)P(1):Composables.kt#9igjgp")
                val changed1: Boolean = composer.changed(setOpenPopup)
                var openAction: Any? = composer.rememberedValue()
                if (changed1 || openAction === Composer.Empty) {
                    openAction = Act1DetailActivityContentViewClosure2x1x1x1x1(setOpenPopup)
                    composer.updateRememberedValue(openAction)
                }
                composer.endReplaceableGroup()
                @Suppress("UNCHECKED_CAST")
                val clickableModifier: Modifier = m.clickable(onClick = openAction as () -> Unit)
                val center: Arrangement.HorizontalOrVertical = Arrangement.Center
                composer.startReplaceableGroup(-1989997165)
                sourceInformation(composer, "C(Row)P(2,1,3)77@3834L58,78@3897L130:Row.kt#2w3rfo")
                val measurePolicy3: MeasurePolicy = rowMeasurePolicy(center, Alignment.CenterVertically, composer, 54)
                composer.startReplaceableGroup(1376089394)
                sourceInformation(composer, "C(Layout)P(!1,2)72@2847L7,73@2902L7,74@2961L7,75@2973L460:Layout.kt#80mrfh")
                sourceInformationMarkerStart(composer, 103361330, "C:CompositionLocal.kt#9igjgp")
                val density3: Density = composer.consume(LocalDensity)
                sourceInformationMarkerEnd(composer)
                sourceInformationMarkerStart(composer, 103361330, "C:CompositionLocal.kt#9igjgp")
                val layoutDirection3: LayoutDirection = composer.consume(LocalLayoutDirection)
                sourceInformationMarkerEnd(composer)
                sourceInformationMarkerStart(composer, 103361330, "C:CompositionLocal.kt#9igjgp")
                val viewConfiguration3: ViewConfiguration = composer.consume(LocalViewConfiguration)
                sourceInformationMarkerEnd(composer)
                val constructor3: Function0<ComposeUiNode> = ComposeUiNode.Constructor
                val materializer3: Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> = materializerOf(clickableModifier)
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor3)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                val constructor_impl3: Composer = Updater.constructor_impl(composer)
                Updater.set_impl_2(constructor_impl3, measurePolicy3, ComposeUiNode.SetMeasurePolicy)
                Updater.set_impl_2(constructor_impl3, density3, ComposeUiNode.SetDensity)
                Updater.set_impl_2(constructor_impl3, layoutDirection3, ComposeUiNode.SetLayoutDirection)
                Updater.set_impl_2(constructor_impl3, viewConfiguration3, ComposeUiNode.SetViewConfiguration)
                composer.enableReusing()
                materializer3.invoke(SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-326682362)
                sourceInformation(composer, "C79@3942L9:Row.kt#2w3rfo")
                val rowScopeInstance: RowScope = RowScopeInstance
                TextKt.Text_fLXpl1I(stringResource(R.string.text_sp3_join_txt, composer, 0), null, Color.White, 24.sp, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 3456, 0, 65522)
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                if (openPopup) {
                    composer.startReplaceableGroup(1157296644)
                    sourceInformation(composer, "C(remember)P(1):Composables.kt#9igjgp")
                    val changed2: Boolean = composer.changed(setOpenPopup)
                    var rememberedValue: Any? = composer.rememberedValue()
                    if (changed2 || rememberedValue === Composer.Empty) {
                        val it3 = Act1DetailActivityContentViewClosure2x1x2x1(setOpenPopup)
                        composer.updateRememberedValue(it3)
                        rememberedValue = it3
                    }
                    composer.endReplaceableGroup()
                    @Suppress("UNCHECKED_CAST")
                    this.activity.showPopup(setOpenPopup, rememberedValue as () -> Unit, composer, (this.dirty shl 3) and 896)
                }
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                return
            }
        }
        composer.skipToGroupEnd()
    }
}
