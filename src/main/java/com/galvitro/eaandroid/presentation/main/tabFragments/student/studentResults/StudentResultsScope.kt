/*
 * Runtime-retained javax.inject scope annotation for objects shared within the student results
 * screen.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentResults

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class StudentResultsScope
