/*
 * Dagger component that injects AccountManagementFragment, taking bindings from AppComponent and
 * AccountManagementModule under its own scope.
 */
package com.galvitro.eaandroid.presentation.accountManagement

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@AccountManagementScope
@Component(
    dependencies = [AppComponent::class],
    modules = [AccountManagementModule::class]
)
interface AccountManagementComponent {
    fun inject(activity: AccountManagementFragment)
}
