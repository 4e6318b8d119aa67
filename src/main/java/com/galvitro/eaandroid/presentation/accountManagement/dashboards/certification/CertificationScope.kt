/*
 * Dagger scope that keeps one view and one presenter for each CertificationComponent.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.certification

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class CertificationScope
