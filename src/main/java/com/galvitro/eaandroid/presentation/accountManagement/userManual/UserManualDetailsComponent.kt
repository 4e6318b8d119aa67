/*
 * Dagger component for the user manual details screen; it draws shared bindings from AppComponent
 * and injects UserManualDetailsFragment.
 */
package com.galvitro.eaandroid.presentation.accountManagement.userManual

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@UserManualDetailsScope
@Component(dependencies = [AppComponent::class], modules = [UserManualDetailsModule::class])
interface UserManualDetailsComponent {
    fun inject(fragment: UserManualDetailsFragment)
}
