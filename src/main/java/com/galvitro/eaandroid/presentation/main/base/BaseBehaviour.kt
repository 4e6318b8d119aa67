/*
 * Lifecycle hooks a presenter implements: creation and teardown.
 */
package com.galvitro.eaandroid.presentation.main.base

interface BaseBehaviour {

    fun onCreate()

    fun onDestroy()
}
