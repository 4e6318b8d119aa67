/*
 * Dagger component that injects ClassesAssignmentsDialog, taking shared bindings from AppComponent
 * and adding the presenter under ClassesAssignmentsScope.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classesAssignments

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@ClassesAssignmentsScope
@Component(
    dependencies = [AppComponent::class],
    modules = [ClassesAssignmentsModule::class]
)
interface ClassesAssignmentsComponent {
    fun inject(dialog: ClassesAssignmentsDialog)
}
