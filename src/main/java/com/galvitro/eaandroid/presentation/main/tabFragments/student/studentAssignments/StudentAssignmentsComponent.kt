/*
 * Declares the Dagger component that builds the student assignments graph on top of AppComponent
 * and injects it into StudentAssignmentsFragment.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentAssignments

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@StudentAssignmentsScope
@Component(dependencies = [AppComponent::class], modules = [StudentAssignmentsModule::class])
interface StudentAssignmentsComponent {
    fun inject(fragment: StudentAssignmentsFragment)
}
