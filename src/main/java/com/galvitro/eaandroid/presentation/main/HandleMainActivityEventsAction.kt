/*
 * A no-argument function object; calling invoke performs no work at all.
 */
package com.galvitro.eaandroid.presentation.main

object HandleMainActivityEventsAction : () -> Unit {
    override fun invoke() {
    }
}
