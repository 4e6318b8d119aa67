/*
 * Dagger scope under which the assignments management view and presenter are each created once per
 * component.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AssignmentsManagementScope
