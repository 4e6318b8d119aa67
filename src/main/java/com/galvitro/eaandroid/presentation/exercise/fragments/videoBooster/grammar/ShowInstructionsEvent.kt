/*
 * Carries one flag saying whether instructions should be shown.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar

data class ShowInstructionsEvent(
    var showInstructions: Boolean
)
