/*
 * Holds one letter group's text with mutable selection, active, audio and animation state.
 */
package com.galvitro.eaandroid.presentation.main.pinyinOnboarding.details.adapters

data class LettersGroup(
    val letters : String,
    var isSelected: Boolean = false,
    var isActive: Boolean = true,
    var audio: String = "",
    var letterAnimation: Boolean = false,
)
