/*
 * A Dagger scope that gives each exam component a single view and presenter.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.certification.certificationExam

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class CertificationExamScope
