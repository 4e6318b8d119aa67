/*
 * A javax.inject scope annotation, kept at runtime, for test results bindings.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults.fragments.testResults

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class TestResultsScope
