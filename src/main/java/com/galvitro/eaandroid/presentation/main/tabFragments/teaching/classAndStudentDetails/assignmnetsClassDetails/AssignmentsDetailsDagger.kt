/*
 * Dagger component for this screen's scope that takes app-level bindings from AppComponent and
 * injects the fragment.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.assignmnetsClassDetails

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@AssignmentsClassDetailsScope
@Component(dependencies = [AppComponent::class], modules = [AssignmentsDetailsModule::class])
interface AssignmentsDetailsDagger {
    fun inject(activity: AssignmentsClassDetailsFragment)
}
