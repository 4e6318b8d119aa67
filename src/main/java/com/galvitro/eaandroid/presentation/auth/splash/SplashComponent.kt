/*
 * Dagger component scoped to SplashScope that combines SplashModule with AppComponent bindings to
 * inject SplashActivity.
 */
package com.galvitro.eaandroid.presentation.auth.splash

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@SplashScope
@Component(modules = [SplashModule::class], dependencies = [AppComponent::class])
interface SplashComponent {
    fun inject(activity: SplashActivity)
}
