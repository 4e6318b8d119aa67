/*
 * Dagger component that injects LanguagesActivity, taking shared bindings from AppComponent and
 * screen bindings from LanguagesModule.
 */
package com.galvitro.eaandroid.presentation.main.languages

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@LanguagesScope
@Component(dependencies = [AppComponent::class], modules = [LanguagesModule::class])
interface LanguagesComponent {

    fun inject(activity: LanguagesActivity)
}
