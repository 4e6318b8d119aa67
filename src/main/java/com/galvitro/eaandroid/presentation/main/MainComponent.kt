/*
 * Dagger component, scoped to MainScope, that combines MainModule with AppComponent to inject
 * MainActivity.
 */
package com.galvitro.eaandroid.presentation.main

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@MainScope
@Component(
    modules = [(MainModule::class)],
    dependencies = [(AppComponent::class)]
)
interface MainComponent {
    fun inject(activity: MainActivity)
}
