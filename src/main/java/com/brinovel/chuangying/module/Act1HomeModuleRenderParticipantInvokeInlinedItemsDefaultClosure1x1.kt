package com.brinovel.chuangying.module

class Act1HomeModuleRenderParticipantInvokeInlinedItemsDefaultClosure1x1(
    private val key: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = key.invoke(items[i])
}
