/*
 * Dagger component that combines AppComponent's bindings with AssignmentsDetailsModule under
 * AssignmentsDetailsScope to inject AssignmentsStudentDetailsFragment.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.assignmentsStudentDetails

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@Component(
    dependencies = [
        AppComponent::class,
    ],
    modules = [
        AssignmentsDetailsModule::class
    ]
)
@AssignmentsDetailsScope
interface AssignmentsDetailsDagger {

    fun inject(instance: AssignmentsStudentDetailsFragment)
}
