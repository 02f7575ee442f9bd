/*
 * Maps a list index to the key of the item at that index.
 */
package com.brinovel.chuangying.module

class Act1HomeModuleParticipantItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = key.invoke(items[i])
}
