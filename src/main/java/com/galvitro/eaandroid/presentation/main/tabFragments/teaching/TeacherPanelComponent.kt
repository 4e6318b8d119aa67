/*
 * Dagger component for the teacher panel scope that takes bindings from AppComponent and
 * TeacherPanelModule and injects TeacherPanelFragment.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@TeacherPanelScope
@Component(
        dependencies = [AppComponent::class],
        modules = [TeacherPanelModule::class]
)
interface TeacherPanelComponent {
    fun inject(activity: TeacherPanelFragment)
}
