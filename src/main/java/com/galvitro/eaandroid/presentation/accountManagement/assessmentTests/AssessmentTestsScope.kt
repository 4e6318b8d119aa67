package com.galvitro.eaandroid.presentation.accountManagement.assessmentTests

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Scoped objects live as long as one component, built in each fragment onCreate.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AssessmentTestsScope()
