/*
 * Dagger scope for bindings that live as long as one AssignmentsDetailsDagger component.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.assignmentsStudentDetails

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AssignmentsDetailsScope
