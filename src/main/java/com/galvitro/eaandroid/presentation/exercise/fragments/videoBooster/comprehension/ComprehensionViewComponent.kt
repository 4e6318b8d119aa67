/*
 * Dagger component under ComprehensionViewScope that builds this screen's view and presenter on
 * top of AppComponent and injects them into the fragment.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.comprehension

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@ComprehensionViewScope
@Component(modules = [ComprehensionViewModule::class], dependencies = [AppComponent::class])
interface ComprehensionViewComponent {
    fun inject(fragmentVideoBooster: VideoBoosterComprehensionFragment)
}
