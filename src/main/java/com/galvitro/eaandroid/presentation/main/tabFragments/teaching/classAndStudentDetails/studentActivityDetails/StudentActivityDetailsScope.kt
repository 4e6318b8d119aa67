/*
 * Dagger scope tying the view and presenter to one StudentActivityDetailsDagger component
 * instance.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.studentActivityDetails

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class StudentActivityDetailsScope
