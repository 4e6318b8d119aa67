/*
 * Marks the StudentAssignmentsComponent lifetime, so scoped providers yield one instance per
 * component.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentAssignments

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class StudentAssignmentsScope
