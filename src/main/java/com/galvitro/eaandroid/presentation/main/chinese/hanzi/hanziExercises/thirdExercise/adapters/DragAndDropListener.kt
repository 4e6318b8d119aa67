/*
 * Lets drag-and-drop code disable or re-enable characters and read the dragged item.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziExercises.thirdExercise.adapters

interface DragAndDropListener {
    fun removeChar(position: Int)
    fun addChar(position: Int, char: String)
    fun getDragAndDropItem(): Pair<String, Int>
}
