/*
 * An action object whose invoke takes no arguments and does nothing.
 */
package com.galvitro.eaandroid.presentation.main

object CheckForCareerTrackTutorialAction : () -> Unit {
    override fun invoke() {
    }
}
