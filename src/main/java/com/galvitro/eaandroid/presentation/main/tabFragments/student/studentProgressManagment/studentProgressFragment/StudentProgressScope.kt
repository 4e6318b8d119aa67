/*
 * Runtime-retained Dagger scope: a binding marked with it is created once per
 * StudentProgressComponent.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentProgressManagment.studentProgressFragment

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class StudentProgressScope()
