/*
 * Names the display states a dialogue row can have.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.dialogue.adapter

enum class State {
    Default,
    Correct,
    Wrong,
    Selected,
    Warning,
    Blue
}
