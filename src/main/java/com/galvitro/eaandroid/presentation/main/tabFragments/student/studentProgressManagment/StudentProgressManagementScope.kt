/*
 * A Dagger scope that keeps one view and one presenter for each progress management component
 * instance.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentProgressManagment

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class StudentProgressManagementScope
