/*
 * Dagger component for the user manual screen; it draws shared bindings from AppComponent and
 * injects UserManualFragment.
 */
package com.galvitro.eaandroid.presentation.accountManagement.userManual

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@UserManualScope
@Component(dependencies = [AppComponent::class], modules = [UserManualModule::class])
interface UserManualComponent {
    fun inject(fragment: UserManualFragment)
}
