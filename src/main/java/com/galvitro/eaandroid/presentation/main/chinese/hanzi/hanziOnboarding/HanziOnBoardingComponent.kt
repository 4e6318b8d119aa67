/*
 * Dagger component that injects the onboarding screen, taking app-wide bindings from AppComponent
 * and screen bindings from the module.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziOnboarding

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@HanziOnBoardingScope
@Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(HanziOnBoardingModule::class))
interface HanziOnBoardingComponent {
    fun inject(activity: HanziOnBoardingActivity)
}
