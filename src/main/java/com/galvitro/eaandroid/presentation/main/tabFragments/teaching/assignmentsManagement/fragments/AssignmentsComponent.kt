/*
 * Dagger component that injects an AssignmentsFragment, taking app-wide bindings from AppComponent
 * and per-fragment ones from AssignmentsModule under AssignmentsScope.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@AssignmentsScope
@Component(
    dependencies = [AppComponent::class],
    modules = [AssignmentsModule::class]
)
interface AssignmentsComponent {
    fun inject(fragment: AssignmentsFragment)
}
