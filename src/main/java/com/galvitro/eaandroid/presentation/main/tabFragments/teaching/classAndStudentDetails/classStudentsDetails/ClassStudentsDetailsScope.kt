/*
 * Scope annotation that gives each component one shared view and presenter.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.classStudentsDetails

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ClassStudentsDetailsScope {}
