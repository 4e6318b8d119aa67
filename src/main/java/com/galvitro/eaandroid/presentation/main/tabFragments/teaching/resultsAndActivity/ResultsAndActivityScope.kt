/*
 * Dagger scope: each binding marked with it is single per component instance.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ResultsAndActivityScope
