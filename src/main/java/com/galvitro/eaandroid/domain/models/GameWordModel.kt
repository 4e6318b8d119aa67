/*
 * Mutable state for one letter block: its letter, block state, which connectors show, background
 * and found colours, whether its word was found, and an optional hint arrow direction.
 */
package com.galvitro.eaandroid.domain.models

import com.galvitro.eaandroid.data.api.models.SecondLetterGridPosition

class GameWordModel(
    var letter: String,
    var state: LetterBlockState = LetterBlockState.DEFAULT,
    var displayLeftConnectionView: Boolean = false,
    var displayRightConnectionView: Boolean = false,
    var displayTopConnectionView: Boolean = false,
    var displayBottomConnectionView: Boolean = false,
    var defaultBackgroundColor: Int? = null,
    var wordWasFound: Boolean = false,
    var foundColor: Int? = null,
    var hintArrowDirection: SecondLetterGridPosition? = null
)
