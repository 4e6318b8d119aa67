/*
 * Dagger component that injects WrapperActivity, taking shared bindings from AppComponent and its
 * own from WrapperModule under WrapperScope.
 */
package com.galvitro.eaandroid.presentation.main.assessments

import com.galvitro.eaandroid.application.builder.AppComponent
import com.galvitro.eaandroid.presentation.main.tabFragments.fragmentWrapper.WrapperActivity

import dagger.Component

@WrapperScope
@Component(dependencies = [AppComponent::class], modules = [WrapperModule::class])
interface WrapperComponent {
    fun inject(activity: WrapperActivity)
}
