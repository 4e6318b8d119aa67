/*
 * Holds a title and its translation, as listed in HanziExercise1.groups.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.models

class HanziGroup(
    var title: String = "",
    var translation: String = ""
)
