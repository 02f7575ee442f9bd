/*
 * Draws a vertical form from a list of item descriptions and validates the values collected in it.
 * Each item is sent by its type to a row renderer. All values live in one HashMap that the caller
 * owns. Each renderer reads its entry by the item's key. On a change, a renderer passes setParams
 * a new map with that entry replaced, and the caller stores it and triggers recomposition.
 * formParamCheck runs each item's checks against the same map. A cascade dropdown also reads its
 * parent's key, so its options appear only once the parent item holds a selection.
 */
package com.brinovel.chuangying.component

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Walks the items in list order and runs each item's checks in their own order, passing the value
 * stored under the item's key (null when absent). Items whose checks are null are skipped, and an
 * empty list yields true.
 */
fun formParamCheck(
    params:HashMap<String,Any?>,
    list:List<FormItemBean>,
    context:Context
):Boolean{
    list.forEach { bean->
        bean.checks?.forEach { check->
            if (!check(params[bean.key],bean,context)){
                // Because forEach is inline, this return leaves formParamCheck itself, so no later
                // check of this or any other item runs after the first failure.
                return false
            }
        }
    }
    return true
}

/**
 * Renders one row per item, with a divider between rows. The padding list is read as start, top,
 * end, bottom in dp and needs at least four entries, or indexing it throws.
 */
@Composable
fun SimpleForm(
    params:HashMap<String,Any?>,
    setParams:(HashMap<String,Any?>)->Unit,
    list: List<FormItemBean>,
    config:FormConfig,
    padding: List<Int>? = null
){
    Column(
        modifier = if (padding!=null){
            Modifier.padding(
                start = padding[0].dp,
                top = padding[1].dp,
                end = padding[2].dp,
                bottom = padding[3].dp
            ).fillMaxWidth()
                .wrapContentHeight()
        }else {
            Modifier.fillMaxWidth().wrapContentHeight()
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each cast assumes the bean's runtime class matches its type tag, or it throws
        // ClassCastException. A type not listed here draws nothing but still gets a divider after
        // it.
        list.forEachIndexed { index,bean->
            when(bean.type){
                FormItemType.simpleTextInput->{
                    renderSimpleTextInput(
                        map = params,
                        setParams = setParams,
                        bean = bean as SimpleTextInputBean,
                        config = config,
                    )
                }
                FormItemType.simpleDropDown->{
                    renderSimpleDropDown(
                        map = params,
                        setParams = setParams,
                        bean = bean as SimpleDropDownBean,
                        config = config,
                    )
                }
                FormItemType.smsCode->{
                    renderSmsCode(
                        map = params,
                        setParams = setParams,
                        bean = bean as SmsCodeBean,
                        config = config
                    )
                }
                FormItemType.simpleFormText->{
                    renderSimpleFormText(
                        map = params,
                        setParams = setParams,
                        bean = bean as SimpleFormTextBean,
                        config = config
                    )
                }
                FormItemType.cascadeDropDown->{
                    renderCascadeDropDown(
                        map = params,
                        setParams = setParams,
                        bean = bean as CascadeDropDownBean,
                        config = config
                    )
                }
                else->{}
            }
            // Dividers go only between rows. For example, three items get dividers after indexes 0
            // and 1, and none after the last.
            if (index<list.size - 1) {
                Divider(
                    modifier = Modifier.fillMaxWidth(0.95f)
                )
            }
        }
    }
}

/**
 * Shows the stored entry only when it is a String, so an entry of any other type appears as an
 * empty field. The optional modifier lambda is applied to a fresh Modifier before the width and
 * height are added, which lets a caller such as the SMS row adjust the field.
 */
@Composable
private fun renderSimpleTextInput(
    map:HashMap<String,Any?>,
    setParams:(HashMap<String,Any?>)->Unit,
    bean:SimpleTextInputBean,
    config: FormConfig,
    modifier:(Modifier.()->Modifier)? = null
){
    val value = map[bean.key].run {
        if (this is String){
            this
        }else null
    }
    // The hint is only shown while no value has been entered
    var placeHolder: String? = stringResource(id = bean.hintStringId)
    if (!value.isNullOrEmpty()) {
        placeHolder = null
    }
    Row(
        modifier = (modifier?.invoke(Modifier)?:Modifier).fillMaxWidth()
            .height(config.lineHeight.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        FixedBox(width = config.labelWidth) {
            Text(
                text = stringResource(id = bean.labelId),
                fontSize = config.labelFontSize.sp
            )
        }
        Spacer(modifier = Modifier.width(config.labelSpace.dp))
        // onValueChange copies the map before writing, so the map passed in is left unchanged and
        // setParams receives a new instance. The copy is shallow: other entries' objects are
        // shared.
        TextField(
            value = value ?: "",
            onValueChange = {
                val kMap = HashMap<String,Any?>(map)
                kMap[bean.key] = it
                setParams(kMap)
            },
            placeholder = { placeHolder?.let { Text(text = it) } },
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor =Color.Transparent
            )
        )
    }
}

/**
 * Read-only row: shows the label and the stored String, or empty text when the entry is missing or
 * is not a String.
 */
@Composable
private fun renderSimpleFormText(
    map:HashMap<String,Any?>,
    setParams:(HashMap<String,Any?>)->Unit,
    bean:SimpleFormTextBean,
    config: FormConfig,
    modifier:(Modifier.()->Modifier)? = null
){
    val value = map[bean.key].run {
        if (this is String){
            this
        }else null
    }
    Row(
        modifier = (modifier?.invoke(Modifier)?:Modifier).fillMaxWidth()
            .height(config.lineHeight.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        FixedBox(width = config.labelWidth) {
            Text(
                text = stringResource(id = bean.labelId),
                fontSize = config.labelFontSize.sp
            )
        }
        Spacer(modifier = Modifier.width(config.labelSpace.dp))
        Text(text = value?:"")
    }
}

/**
 * Reuses the text input by building a SimpleTextInputBean from this bean's key, hint and label, so
 * the typed code is stored under bean.key like any other text entry. Beside the input sits a
 * send-code box.
 */
@Composable
private fun renderSmsCode(
    map:HashMap<String,Any?>,
    setParams:(HashMap<String,Any?>)->Unit,
    bean: SmsCodeBean,
    config: FormConfig
){
    // cd starts at 60 and intervalRef at null. Both survive recomposition and are handed to the
    // button's modifier and its text.
    val cd = remember {
        mutableStateOf(60)
    }
    val intervalRef = remember {
        mutableStateOf<Long?>(null)
    }

    Row(
        modifier = Modifier.fillMaxWidth()
            .height(config.lineHeight.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        renderSimpleTextInput(
            map = map,
            setParams = setParams,
            bean = SimpleTextInputBean(
                key = bean.key,
                hintStringId = bean.hintStringId,
                labelId = bean.labelId
            ),
            config = config,
            modifier = SimpleFormSmsCodeFieldModifier
        )
        Spacer(modifier = Modifier.width(1.dp))
        FixedBox(
            deco = SimpleFormSendCodeBoxModifier
        ){
            // The decoration is remembered, keyed on the two state holders. Since those holders
            // are themselves remembered, it is built once while this row stays in composition.
            SpacingBox(
                padding = listOf(10,5,10,5),
                deco = remember(intervalRef,cd){ SimpleFormSendCodeButtonModifier(intervalRef, cd) },
                innerDeco = SimpleFormSendCodeInnerModifier,
                content = SimpleFormSendCodeButtonText(intervalRef, cd)
            )
        }

    }
}

/**
 * Shows the selected option's text, and opens a menu of bean.dropDownItems when the value area is
 * tapped. The open flag is local remembered state, so it resets whenever this row leaves
 * composition.
 */
@Composable
private fun renderSimpleDropDown(
    map:HashMap<String,Any?>,
    setParams:(HashMap<String,Any?>)->Unit,
    bean: SimpleDropDownBean,
    config: FormConfig
){
    val (showDropDown, setExpanded) = remember {
        mutableStateOf(false)
    }

    // Only a DropDownItemBean counts as a selection, so any other stored type shows the hint
    // instead.
    val value = map[bean.key].run {
        if (this is DropDownItemBean){
            this
        }else null
    }
    Row(
        modifier = Modifier.fillMaxWidth()
            .height(config.lineHeight.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        FixedBox(
            width = config.labelWidth,
        ) {
            Text(
                text = stringResource(id = bean.labelId),
                fontSize = config.labelFontSize.sp
            )
        }
        Spacer(modifier = Modifier.width(config.labelSpace.dp))
        Box(
            modifier = Modifier.fillMaxHeight()
                .wrapContentWidth()
                .clickable {
                    setExpanded(true)
                }
        ) {
            Row(
                modifier = Modifier.align(Alignment.CenterEnd),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ){
                // When inputFontSize is null the text is 14 sp. A stored selection's text replaces
                // the hint.
                Text(
                    text = value?.text?:stringResource(id = bean.hintStringId),
                    fontSize = ((config.inputFontSize?:14).toDouble()).sp
                )
            }
            // The menu opens only after the tap sets the flag to true, and tapping outside it sets
            // the flag back to false.
            DropdownMenu(
                expanded = showDropDown,
                onDismissRequest = { setExpanded(false) },
                modifier = Modifier.align(Alignment.CenterEnd)
            ) {
                // Each option's click handler gets the map, the option and setExpanded, so it can
                // record the choice through setParams and close the menu. A divider is placed
                // between options but not after the last.
                bean.dropDownItems.forEachIndexed { index, item->
                    DropdownMenuItem(
                        onClick = SimpleFormDropDownOptionClick(map, bean, item, setParams, setExpanded),
                        content = SimpleFormDropDownOptionText(item, config)
                    )
                    if (index < bean.dropDownItems.size - 1) {
                        Divider()
                    }
                }
            }
        }
    }
}

/**
 * Same layout and open/close behaviour as the simple dropdown, but the options are chosen by the
 * item currently stored under bean.parentKey.
 */
@Composable
private fun renderCascadeDropDown(
    map:HashMap<String,Any?>,
    setParams:(HashMap<String,Any?>)->Unit,
    bean: CascadeDropDownBean,
    config: FormConfig
){
    val (showDropDown, setExpanded) = remember {
        mutableStateOf(false)
    }

    val value = map[bean.key].run {
        if (this is DropDownItemBean){
            this
        }else null
    }
    Row(
        modifier = Modifier.fillMaxWidth()
            .height(config.lineHeight.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        FixedBox(
            width = config.labelWidth,
        ) {
            Text(
                text = stringResource(id = bean.labelId),
                fontSize = config.labelFontSize.sp
            )
        }
        Spacer(modifier = Modifier.width(config.labelSpace.dp))
        Box(
            modifier = Modifier.fillMaxHeight()
                .wrapContentWidth()
                .clickable {
                    setExpanded(true)
                }
        ) {
            Row(
                modifier = Modifier.align(Alignment.CenterEnd),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ){
                Text(
                    text = value?.text?:stringResource(id = bean.hintStringId),
                    fontSize = ((config.inputFontSize?:14).toDouble()).sp
                )
            }
            DropdownMenu(
                expanded = showDropDown,
                onDismissRequest = { setExpanded(false) },
                modifier = Modifier.align(Alignment.CenterEnd)
            ) {
                // The options depend on the item selected under parentKey
                val parent = map[bean.parentKey] as? DropDownItemBean
                // The options come from indexing dropDownItems with the parent's value. When no
                // parent item is stored, or the lookup yields null, the list is empty and the menu
                // opens with no options.
                val items = parent?.let { bean.dropDownItems[it.value] } ?: emptyList()
                items.forEachIndexed { index, item->
                    DropdownMenuItem(
                        onClick = SimpleFormCascadeOptionClick(map, bean, item, setParams, setExpanded),
                        content = SimpleFormCascadeOptionText(item, config)
                    )
                    // Like the simple dropdown, dividers separate options. With two options, one
                    // divider is drawn after index 0.
                    if (index < items.size - 1) {
                        Divider()
                    }
                }
            }
        }
    }
}

/**
 * Exposes the not-null closure with the check signature, so it can be placed in an item's checks
 * and run by formParamCheck with the item's value, bean and context.
 */
val notNullFormItemCheck:(any:Any?,bean: FormItemBean, context: Context)->Boolean = SimpleFormNotNullFormItemCheckClosure
