/*
 * Dagger component that builds the comprehension screen's graph from AppComponent and
 * ComprehensionViewModule under ComprehensionViewScope, and injects the fragment.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.comprehension

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@ComprehensionViewScope
@Component(dependencies = [AppComponent::class], modules = [ComprehensionViewModule::class])
interface ComprehensionViewComponent {
    fun inject(activity: StarterLabBoosterComprehensionFragment)
}
