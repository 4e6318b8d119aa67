/*
 * Declares callbacks that take answer strings, or no argument, for swapping, adding, saving and
 * removing items.
 */
package com.galvitro.eaandroid.views.dragAndDrop

interface AdapterSwapInterface {
    fun onSwapItems(answer: String)
    fun removeItem()
    fun addNewItem(answer: String)
    fun saveSwapValue(answer: String)
    fun removeItems(items:List<String>)
}
