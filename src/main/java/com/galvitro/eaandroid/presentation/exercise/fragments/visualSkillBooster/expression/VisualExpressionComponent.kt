/*
 * Dagger component for the visual expression screen that injects the fragment's fields from
 * AppComponent's bindings and VisualExpressionModule.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.expression

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@VisualExpressionScope
@Component(dependencies = [AppComponent::class], modules = [VisualExpressionModule::class])
interface VisualExpressionComponent {
    fun inject(fragment: VisualExpressionFragment)
}
