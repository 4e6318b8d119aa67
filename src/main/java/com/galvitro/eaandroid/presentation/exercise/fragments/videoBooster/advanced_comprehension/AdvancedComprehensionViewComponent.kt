/*
 * Dagger component scoped to AdvancedComprehensionViewScope. It takes AppComponent as a
 * dependency, builds from AdvancedComprehensionViewModule and injects into the fragment.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.advanced_comprehension

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

/**
 * AdvancedComprehensionViewComponent
 */
@AdvancedComprehensionViewScope
@Component(dependencies = [AppComponent::class], modules = [AdvancedComprehensionViewModule::class])
interface AdvancedComprehensionViewComponent {

    fun inject(fragment: VideoBoosterAdvancedComprehensionFragment)
}
