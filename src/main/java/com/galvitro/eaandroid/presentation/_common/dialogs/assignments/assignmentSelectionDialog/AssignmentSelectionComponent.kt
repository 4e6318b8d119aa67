/*
 * Dagger component that takes app-wide bindings from AppComponent, adds the dialog bindings and
 * injects the dialog.
 */
package com.galvitro.eaandroid.presentation._common.dialogs.assignments.assignmentSelectionDialog

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@AssignmentSelectionScope
@Component(dependencies = [(AppComponent::class)], modules = [(AssignmentSelectionModule::class)])
interface AssignmentSelectionComponent {
    fun inject(dialog: AssignmentListSelectionDialog)
}
