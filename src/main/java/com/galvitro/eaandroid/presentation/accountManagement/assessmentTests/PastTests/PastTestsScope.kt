/*
 * Dagger scope that keeps one instance per PastTestsComponent.
 */
package com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.PastTests

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PastTestsScope
