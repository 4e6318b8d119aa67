/*
 * Dagger component for the assignments management screen, combining AssignmentsManagementModule
 * with AppComponent's dependencies.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@AssignmentsManagementScope
@Component(
    dependencies = [AppComponent::class],
    modules = [AssignmentsManagementModule::class]
)
interface AssignmentsManagementComponent {
    /**
     * Called from the fragment's onCreate.
     */
    fun inject(fragment: AssignmentsManagementFragment)
}
