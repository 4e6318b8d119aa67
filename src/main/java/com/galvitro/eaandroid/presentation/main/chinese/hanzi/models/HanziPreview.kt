/*
 * Holds the characters to preview, an unlock flag and tooltip text.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.models

class HanziPreview(
    var characters: MutableList<HanziCharacter> = mutableListOf(),
    var step_unlocked: Boolean = false,
    var tooltip: String = ""
)
