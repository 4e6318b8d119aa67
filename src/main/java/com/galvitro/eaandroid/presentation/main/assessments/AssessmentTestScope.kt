/*
 * Dagger scope keeping one view and presenter per assessment component.
 */
package com.galvitro.eaandroid.presentation.main.assessments

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AssessmentTestScope
