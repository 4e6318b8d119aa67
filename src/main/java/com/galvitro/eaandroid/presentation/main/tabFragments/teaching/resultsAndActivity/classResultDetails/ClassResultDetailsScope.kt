/*
 * Custom javax.inject scope annotation, kept at runtime, for this screen's bindings.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.classResultDetails

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ClassResultDetailsScope
