/*
 * Scope annotation, kept at runtime, marking objects shared within mission results.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.classResultDetails.missionResults

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class MissionResultsScope
