/*
 * Dagger component in the authentication scope that takes app-wide bindings from AppComponent,
 * adds AuthentificationModule, and injects AuthentificationActivity.
 */
package com.galvitro.eaandroid.presentation.auth.authentication

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@AuthentificationScope
@Component(dependencies = [AppComponent::class], modules = [AuthentificationModule::class])
interface AuthentificationComponent {
    fun inject(activity: AuthentificationActivity)
}
