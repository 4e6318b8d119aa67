/*
 * Dagger component that injects SkillBoosterComprehensionFragment from ComprehensionViewModule
 * together with the bindings that AppComponent exposes.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.comprehension

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@ComprehensionViewScope
@Component(dependencies = [
   AppComponent::class
],modules = [ComprehensionViewModule::class])
interface ComprehensionViewComponent {
    fun inject(activity: SkillBoosterComprehensionFragment)
}
