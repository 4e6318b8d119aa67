/*
 * Dagger component in AdvancedComprehensionViewScope that combines AdvancedComprehensionViewModule
 * with AppComponent's exposed bindings to inject SkillBoosterAdvancedComprehensionFragment.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.advanced_comprehension

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@AdvancedComprehensionViewScope
@Component(modules = [AdvancedComprehensionViewModule::class], dependencies = [AppComponent::class])
interface AdvancedComprehensionViewComponent
{
    fun inject(activity: SkillBoosterAdvancedComprehensionFragment)
}
