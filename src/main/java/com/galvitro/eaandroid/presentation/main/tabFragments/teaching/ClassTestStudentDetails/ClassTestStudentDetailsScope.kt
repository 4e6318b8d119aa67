/*
 * Dagger scope for the class test student details component.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.ClassTestStudentDetails

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ClassTestStudentDetailsScope
