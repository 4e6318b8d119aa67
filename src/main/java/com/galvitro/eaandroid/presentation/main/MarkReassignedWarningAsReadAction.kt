package com.galvitro.eaandroid.presentation.main

/**
 * Holds the presenter, so it can be passed as a plain () -> Unit callback.
 */
class MarkReassignedWarningAsReadAction(private val presenter: MainPresenter) : () -> Unit {
    override fun invoke() {
        presenter.markReassignedWarningAsRead()
    }

}
