/*
 * Marks the dialog's component and its view and presenter bindings, so each component builds them
 * only once.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.dialog.scheduleAssignmentDialog

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ScheduleAssignmentDialogScope
