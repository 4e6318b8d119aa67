/*
 * Named display states; StarterLabDialogue keeps one of these names as its state text.
 */
package com.galvitro.eaandroid.data.api.models

enum class State {
    Default, Correct, Wrong, Selected, Warning, Blue, Initial
}
