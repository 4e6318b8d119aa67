/*
 * Holds a tile's character, its translation, and whether it is greyed out.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziExercises.thirdExercise.adapters

data class HanziGroupItem(
    var title: String = "",
    var translation: String = "",
    var isDisable: Boolean = false
)
