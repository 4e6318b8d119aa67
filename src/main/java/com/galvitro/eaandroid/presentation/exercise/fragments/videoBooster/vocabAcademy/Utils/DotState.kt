/*
 * Seven named states a dot can be shown in, from Default to Initial.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.Utils

enum class DotState {
    Default,
    Correct,
    Wrong,
    Selected,
    Warning,
    Blue,
    Initial,
}
