/*
 * Dagger component for the schedule dialog: it combines its module's view and presenter with
 * whatever else they need from AppComponent, and injects them into the dialog.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.dialog.scheduleAssignmentDialog

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@ScheduleAssignmentDialogScope
@Component(
    modules = [ScheduleAssignmentDialogModule::class],
    dependencies = [AppComponent::class]
)
interface ScheduleAssignmentDialogComponent {
    fun inject(view: ScheduleAssignmentDialogRefactored)

}
