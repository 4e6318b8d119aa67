/*
 * Dagger scope that ties the presenter's lifetime to one ClassesAssignmentsComponent instance.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classesAssignments

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ClassesAssignmentsScope
