/*
 * Holds one selectable option: an id, display text and a mutable checked flag.
 */
package com.galvitro.eaandroid.presentation.main.languages.dialogs.models

class LinguaOption (
    val optionId: String,
    val optionText: String,
    var isSelected: Boolean = false
)
