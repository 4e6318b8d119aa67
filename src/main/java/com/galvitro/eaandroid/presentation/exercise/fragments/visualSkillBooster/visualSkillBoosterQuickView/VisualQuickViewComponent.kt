/*
 * Dagger component that combines AppComponent's bindings with VisualQuickViewModule to inject
 * VisualQuickFragment within VisualQuickViewScope.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.visualSkillBoosterQuickView

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@VisualQuickViewScope
@Component(dependencies = [AppComponent::class],
        modules = [VisualQuickViewModule::class])
interface VisualQuickViewComponent {
    fun inject(activity: VisualQuickFragment)
}
