/*
 * Dagger scope giving marked bindings one instance per marked component.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.scheduleAssessmentTest

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ClassTestScope
