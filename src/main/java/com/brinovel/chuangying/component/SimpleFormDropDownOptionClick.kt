/*
 * Click handler for one simple drop-down option that records the option as the item's value and
 * then closes the menu.
 */
package com.brinovel.chuangying.component

internal class SimpleFormDropDownOptionClick(
    private val params: HashMap<String, Any?>,
    private val item: SimpleDropDownBean,
    private val option: DropDownItemBean,
    private val setParams: (HashMap<String, Any?>) -> Unit,
    private val setExpanded: (Boolean) -> Unit
): () -> Unit {
    override fun invoke() {
        // Copies the parameter map so the passed-in params stay untouched and setParams receives a
        // new instance.
        val updated = HashMap(params).apply { put(item.key, option) }
        setParams(updated)
        setExpanded(false)
    }
}
