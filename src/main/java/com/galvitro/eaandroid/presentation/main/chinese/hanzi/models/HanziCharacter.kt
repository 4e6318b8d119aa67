/*
 * Holds a character's title, PNG and GIF references, and its PinyinMeaning list.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.models

class HanziCharacter(
    var title: String = "",
    var hanzi_png: String = "",
    var hanzi_gif: String = "",
    var meanings: MutableList<PinyinMeaning> = mutableListOf<PinyinMeaning>()
)
