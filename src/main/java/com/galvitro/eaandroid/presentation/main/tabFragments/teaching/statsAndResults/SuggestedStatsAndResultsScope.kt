/*
 * Dagger scope giving one view and presenter per built component.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults

import javax.inject.Scope

@Retention(AnnotationRetention.RUNTIME)
@Scope
annotation class SuggestedStatsAndResultsScope
